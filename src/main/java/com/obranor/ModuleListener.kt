package com.obranor

/**
 * Listener that RuntimeConfig keeps as its callback.
 */
interface ModuleListener
