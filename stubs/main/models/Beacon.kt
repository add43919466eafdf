// Stand-in for the beacons SDK's beacon model (the SDK's core is not in the tree): an iBeacon-style
// identity (UUID, major, minor) and its name, as the beacons server lists it.
package models

data class Beacon(val uuid: String, val major: Int, val minor: Int, val name: String?)
