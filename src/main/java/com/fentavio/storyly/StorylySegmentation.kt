package com.fentavio.storyly

/**
 * The segments whose stories are shown; null shows every story.
 */
data class StorylySegmentation(val segments: Set<String>?)
