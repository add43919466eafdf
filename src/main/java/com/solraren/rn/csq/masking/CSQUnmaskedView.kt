package com.solraren.rn.csq.masking

import android.content.Context
import android.widget.FrameLayout

/** The React component whose content is never masked in recordings. */
class CSQUnmaskedView(context: Context) : FrameLayout(context)
