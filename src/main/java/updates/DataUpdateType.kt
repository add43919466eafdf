package updates

/**
 * What changed in a Storyly setup.
 */
enum class DataUpdateType { StorylyData, UserDataUpdate, MomentsIDsData }
