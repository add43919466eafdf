package analytics.core

/** CsqSdk's session helper; no call reads a member of it. */
class AnalyticsSessionHelper
