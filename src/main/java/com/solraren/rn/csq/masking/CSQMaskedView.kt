package com.solraren.rn.csq.masking

import android.content.Context
import android.widget.FrameLayout

/** The React component whose content is always masked in recordings. */
class CSQMaskedView(context: Context) : FrameLayout(context)
