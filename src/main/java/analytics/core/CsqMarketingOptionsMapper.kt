package analytics.core

/** CsqSdk's options mapper; no call reads a member of it. */
class CsqMarketingOptionsMapper
