/*
 * Puts a string id into a bucket by Murmur3-hashing its UTF-8 bytes modulo a bound, and tests
 * values against the range given to setRange, which must run first so the bound is set.
 */
package com.pritanor.android.hash

import android.util.Pair

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class BucketRangeChecker {

    private var ranges : ArrayList<Pair<Long, Long>> = ArrayList<Pair<Long, Long>>()
    private var boundValue : Long = 0
    private var lastBucket : Long = 0

    fun setRange(mMin: Long, mMax: Long, mBoundValue: Long) {
        // Each call replaces earlier ranges, so only one range is ever checked.
        this.ranges = ArrayList<Pair<Long, Long>>()
        var newRange : Pair<Long, Long> = Pair(mMin, mMax)
        ranges.add(newRange)
        this.boundValue = mBoundValue
    }

    fun computeBucket(stringId: String): Long {
        // The hash lies in 0..2^32-1, so bound 100 gives buckets 0..99, and bound 0 throws
        // ArithmeticException.
        this.lastBucket = murmurHash(stringId) % boundValue
        return this.lastBucket
    }

    fun isInRange(murmurValue: Long): Boolean {
        val size = ranges.size
        for (i in 0 until size) {
            val range = ranges[i]
            val min = range.first
            val max = range.second
            // Min is inclusive and max exclusive, so range (10, 20) accepts 10 but not 20.
            if (murmurValue < max && min <= murmurValue) {
                return true
            }
        }
        return false
    }

    private fun murmurHash(key: String): Long {
        val murmur = Murmur3Checksum()
        val bytes = key.toByteArray(Charsets.UTF_8)
        murmur.appendBytes(bytes)
        return murmur.value
    }
}
