package t1

// Image picker messages carried by PickerMessageCodec mode 1.

/** Which camera to use. */
enum class t_2(val i: Int) { REAR(0), FRONT(1) }

/** Where an image comes from. */
enum class v_2(val i: Int) { CAMERA(0), GALLERY(1) }

/** What a lost pick held. */
enum class c_2(val i: Int) { IMAGE(0), VIDEO(1) }

/** allowMultiple, usePhotoPicker, limit. */
data class e_2(val a: Boolean, val b: Boolean, val c: Long?)

/** maxWidth, maxHeight, quality. */
data class r_2(val a: Double?, val b: Double?, val c: Long)

/** Image options of a media pick. */
data class s_2(val a: r_2)

/** maxDuration in seconds. */
data class w_2(val a: Long?)

/** source type and camera. */
data class u_2(val a: v_2, val b: t_2?)

/** code, message. */
data class a_2(val a: String, val b: String?)

/** type, error, paths of a lost pick. */
data class b_2(val a: c_2, val b: a_2?, val c: List<String>)
