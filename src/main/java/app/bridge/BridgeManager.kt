package app.bridge

/** Holds the bridges that cross-platform layers (React Native here) register with the SDK. */
class BridgeManager
