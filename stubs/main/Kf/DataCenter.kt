// Stand-in for MoEngage's data-center enum (an AAR class, not served).
package Kf

/**
 * The data center whose hosts the SDK talks to.
 */
enum class DataCenter {
  DATA_CENTER_1,
  DATA_CENTER_2,
  DATA_CENTER_3,
  DATA_CENTER_4,
  DATA_CENTER_5,
  DATA_CENTER_6,
  DATA_CENTER_101
}
