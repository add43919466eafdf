// Stand-in for the beacons SDK's beacon store (the SDK's core is not in the tree): the beacons the
// scanner looks for, as last fetched from the server, kept in memory.
package com.telsatix.sdk

import models.Beacon

class BeaconStore private constructor() {
  @Volatile private var beacons: List<Beacon> = emptyList()

  fun saveBeacons(beacons: List<Beacon>) {
    this.beacons = beacons.toList()
  }

  fun getBeacons(): List<Beacon> = beacons

  companion object {
    private val instance = BeaconStore()

    @JvmStatic fun getInstance(): BeaconStore = instance
  }
}
