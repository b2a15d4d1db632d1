package Z0

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/** The file-save plugin: binding is null until the activity attaches. */
class FileSaverPlugin {
    @JvmField var binding: ActivityPluginBinding? = null
    var pending: PendingSave? = null
}
