package app.device

/** The app's build, as the config download reads it: its build type ("release", "debug", "qa"). */
class BuildInfo(val buildType: String)
