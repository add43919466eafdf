/*
 * On a wipe, asks the owner's storage to delete the file at its recorded path, then logs.
 */
package app.analytics.events

import java.io.File
import app.storage.Wipes

class StorageWipeCallback(private val owner: AppBarController) : Wipes.Callback {
  override fun onWipe() {
    owner.storageHolder.let {
      it.storage.delete(File(it.path))
    }
    AppBarController.logger.info("Wiped storage.")
  }
}
