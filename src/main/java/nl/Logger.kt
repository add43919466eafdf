package nl

/** The runtime bridge's logger is the SDK's device logger. */
typealias Logger = app.device.Logger
