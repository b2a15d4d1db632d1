package t1

// Image picker messages carried by PickerMessageCodec mode 1.

/** Which camera to use. */
enum class SourceCamera(val index: Int) { REAR(0), FRONT(1) }

/** Where an image comes from. */
enum class SourceType(val index: Int) { CAMERA(0), GALLERY(1) }

/** What a lost pick held. */
enum class CacheRetrievalType(val index: Int) { IMAGE(0), VIDEO(1) }

data class GeneralOptions(val allowMultiple: Boolean, val usePhotoPicker: Boolean, val limit: Long?)

data class ImageSelectionOptions(val maxWidth: Double?, val maxHeight: Double?, val quality: Long)

/** Image options of a media pick. */
data class MediaSelectionOptions(val imageSelectionOptions: ImageSelectionOptions)

data class VideoSelectionOptions(val maxDurationSeconds: Long?)

data class SourceSpecification(val type: SourceType, val camera: SourceCamera?)

data class CacheRetrievalError(val code: String, val message: String?)

/** A lost pick. */
data class CacheRetrievalResult(val type: CacheRetrievalType, val error: CacheRetrievalError?, val paths: List<String>)
