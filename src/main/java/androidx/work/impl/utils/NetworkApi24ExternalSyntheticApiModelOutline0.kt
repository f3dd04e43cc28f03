/*
 * Wraps single platform calls in static helpers that create a JobInfo.TriggerContentUri or a
 * TracingConfig.Builder, or set color fields on a BitmapFactory.Options. The helpers share no
 * state, so callers may invoke them in any order.
 */
package androidx.work.impl.utils

import android.app.job.JobInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.net.Uri
import android.webkit.TracingConfig

object NetworkApi24ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun createTriggerContentUri(uri: Uri?, flags: Int): JobInfo.TriggerContentUri {
        return JobInfo.TriggerContentUri(uri, flags)
    }

    @JvmStatic
    fun createTracingConfigBuilder(): TracingConfig.Builder {
        return TracingConfig.Builder()
    }

    @JvmStatic
    fun doNothing() {
    }

    @JvmStatic
    fun setOutConfig(options: BitmapFactory.Options, outConfig: Bitmap.Config?) {
        // Changes the caller's options object in place, and a null config is stored as given.
        options.outConfig = outConfig
    }

    @JvmStatic
    fun setInPreferredColorSpace(options: BitmapFactory.Options, inPreferredColorSpace: ColorSpace?) {
        options.inPreferredColorSpace = inPreferredColorSpace
    }

    @JvmStatic
    fun doNothingAgain() {
    }

    @JvmStatic
    fun setOutColorSpace(options: BitmapFactory.Options, outColorSpace: ColorSpace?) {
        options.outColorSpace = outColorSpace
    }
}
