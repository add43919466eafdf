/*
 * Runs SQLite work one task at a time on a single daemon executor thread. A call made from that
 * thread runs inline; a call from any other thread submits the task and blocks until it finishes.
 * The database is opened on first use and reopened if it is found closed. After a failed open,
 * further opens are refused until retryDelayMillis has passed. Errors are logged rather than
 * thrown, and executeOrDefault returns the supplied default in place of a result.
 */
package app.database

import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import app.lifecycle.Observers
import logging.Logger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Owns the single DB worker thread, the lazy SQLiteDatabase open/bail lifecycle with a retry delay after
 * failed opens, and failure logging.
 */
internal class DbThreadDispatcher(
  threadName: String = "HeapDbThread",
  private val openDatabase: () -> SQLiteDatabase,
  private val retryDelayMillis: Long = 5_000L
) : Observers.Bailable {
  private val singleThreadDbExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
    newDaemonThread(threadName, runnable)
  }

  /**
   * This is volatile so that isOnDbThread, read from caller threads, sees the value written by
   * tasks on the worker.
   */
  @Volatile private var dbThread: Thread? = null

  @Volatile private var bailed = false

  /**
   * The database, lastFailure and nextOpenAttemptAt fields are read and written only by tasks
   * running on the worker thread.
   */
  private var database: SQLiteDatabase? = null

  private var lastFailure: Throwable? = null

  /**
   * A value of 0 lets the next call attempt an open immediately.
   */
  private var nextOpenAttemptAt: Long = 0L

  init {
    // This is the first queued task, so the worker thread is recorded before any caller's work
    // runs.
    singleThreadDbExecutor.execute { dbThread = Thread.currentThread() }
  }

  fun isOnDbThread(): Boolean {
    return Thread.currentThread() === dbThread
  }

  fun execute(tag: String, block: (SQLiteDatabase) -> Unit) {
    if (bailed) {
      Logger.log("${tag} skipped: dispatcher has been bailed")

      return
    }

    // Inline execution is required here, because submitting and then calling get() from the only
    // worker thread would wait on itself forever.
    if (isOnDbThread()) {
      val db = ensureDbOnDbThread(tag)

      if (db != null) {
        try {
          block(db)
        } catch (th: Throwable) {
          Logger.log("${tag} failed: ${th.message}")
        }
      }

      return
    }

    val runFuture = singleThreadDbExecutor.submit(
        Callable { runBlockOnDbThread(tag, block) }
      )

    try {
      // Errors thrown by the block are already caught on the worker, so this catch handles
      // failures of the wait itself, such as interruption.
      runFuture.get()
    } catch (th: Throwable) {
      Logger.log("${tag} failed: ${th.message}")
    }
  }

  fun <T> executeOrDefault(tag: String, default: T, block: (SQLiteDatabase) -> T): T {
    if (bailed) {
      Logger.log("${tag} skipped: dispatcher has been bailed")

      return default
    }

    if (isOnDbThread()) {
      val db = ensureDbOnDbThread(tag) ?: return default

      return runCatching { block(db) }
        .onFailure { Logger.log("${tag} failed: ${it.message}") }
        .getOrElse { default }
    }

    val runFuture = singleThreadDbExecutor.submit(
      Callable { runOrDefault(tag, default, block) }
    )

    return runCatching { runFuture.get() }
      .onFailure { Logger.log("${tag} failed: ${it.message}") }
      .getOrElse { default }
  }

  /**
   * Tasks that are queued but not yet started check bailed when they run and skip. The close is
   * queued behind them.
   */
  override fun bail() {
    bailed = true

    singleThreadDbExecutor.execute { closeDatabase() }
  }

  private fun ensureDbOnDbThread(caller: String): SQLiteDatabase? {
    check(isOnDbThread()) { "ensureDbOnDbThread must only be called from the DB thread" }

    // A task that passed its own bailed check before bail() still gets null here.
    if (bailed) return null

    val currentDatabase = database

    if (currentDatabase != null && currentDatabase.isOpen) {
      return currentDatabase
    }

    val now = SystemClock.elapsedRealtime()

    // For example, if an open fails at 10_000 ms with the default delay, calls until 15_000 ms
    // return null without trying to open.
    if (now < nextOpenAttemptAt) {
      Logger.log("$caller skipped: database unavailable. Next open attempt allowed in ${nextOpenAttemptAt - now} ms. Last failure=${lastFailure?.message}")

      return null
    }

    return runCatching { openDatabase() }
      .onFailure {
        database = null
        lastFailure = it
        nextOpenAttemptAt = now + retryDelayMillis

        Logger.log("$caller failed to open database: ${it.message}")
      }
      .onSuccess {
        database = it
        lastFailure = null
        nextOpenAttemptAt = 0L
      }
      .getOrNull()
  }

  private fun closeDatabase() {
    val currentDatabase = database
    // The reference is cleared before closing, so even a failed close leaves no database reference
    // behind.
    database = null

    if (currentDatabase == null || !currentDatabase.isOpen) return

    runCatching { currentDatabase.close() }
      .onFailure { Logger.log("Failed to close database on bail: ${it.message}") }
  }

  private fun newDaemonThread(name: String, runnable: Runnable): Thread {
    // Daemon status keeps this worker from holding the process open at exit.
    return Thread(runnable, name).apply { isDaemon = true }
  }

  private fun runBlockOnDbThread(tag: String, block: (SQLiteDatabase) -> Unit) {
    if (bailed) {
      Logger.log("${tag} skipped: dispatcher has been bailed")

      return
    }

    dbThread = Thread.currentThread()

    val db = ensureDbOnDbThread(tag) ?: return

    try {
      block(db)
    } catch (th: Throwable) {
      Logger.log("${tag} failed: ${th.message}")
    }
  }

  private fun <T> runOrDefault(tag: String, default: T, block: (SQLiteDatabase) -> T): T {
    if (bailed) {
      Logger.log("$tag skipped: dispatcher has been bailed")
      return default
    }

    dbThread = Thread.currentThread()
    val db = ensureDbOnDbThread(tag) ?: return default

    return runCatching { block(db) }
      .onFailure { Logger.log("$tag failed: ${it.message}") }
      .getOrElse { default }
  }
}
