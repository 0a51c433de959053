/*
 * Application base that loads an AppConfig class named in manifest meta-data, restores the server
 * environment and tracks the top activity. Its lifecycle callbacks count started activities to
 * report when the app comes to the front or goes to the back. In non-Online builds, the callbacks
 * also add a draggable help image to each new activity. The companion holds the process-wide
 * instance and the serverEnv string, which serverMode maps to a ServerMode.
 */
package com.velmebex.core.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.multidex.MultiDexApplication
import com.velmebex.core.R
import com.velmebex.core.util.storage.PreferenceStorage
import kotlin.math.abs

open class ExpressApplication : MultiDexApplication(), ExpressAppEnvironment {
    /**
     * This works only when the content root is a FrameLayout. The view is added in a Runnable
     * posted to the root, so it runs on a later main-thread turn.
     */
    fun addDemoView(activity: Activity?) {
        val rootView = activity?.findViewById<View>(android.R.id.content)
        if (rootView !is FrameLayout || activity == null) return
        rootView.post(object : Runnable {
            override fun run() {
                // marks the help view so it is added only once
                val tag = 0x1000111
                if (rootView.findViewWithTag<View>(tag) != null) {
                    return
                }
                val stackView = ImageView(activity)
                stackView.setImageResource(if (mConfig.envType == BuildEnvType.Training) R.drawable.train_help else R.drawable.fragmentation_help)
                // Worked numbers: at density 3, fabSize is 54 px, so the image is 108 by 108 px
                // and sits 162 px from the top and 54 px from the right. The drag threshold
                // fabSize / 4 is 13 px.
                val fabSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 18f,
                        activity.resources.displayMetrics
                ).toInt()
                val layoutParams = FrameLayout.LayoutParams(fabSize * 2, fabSize * 2)
                layoutParams.gravity = Gravity.END
                layoutParams.topMargin = fabSize * 3
                layoutParams.rightMargin = fabSize
                stackView.layoutParams = layoutParams
                stackView.tag = tag
                rootView.addView(stackView)
                stackView.setOnTouchListener(DragClickListener(stackView, fabSize / 4))

                // Training builds keep the image draggable but give it no click action.
                if(mConfig.envType == BuildEnvType.Training) return
                
                stackView.setOnClickListener(DemoClickListener(this@ExpressApplication))
            }
        })
    }

    /**
     * Reads the class name from application meta-data and falls back to DefaultAppConfigImpl when
     * it is absent or empty; a null instance also leads to the fallback. Any failure to load,
     * create or cast the class becomes a RuntimeException that names the meta-data key.
     */
    val mConfig : AppConfig by lazy {
        var className: String? = null
        val ai = instance?.packageManager?.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        if (ai?.metaData != null) {
            className = ai.metaData.getString(META_APP_CONFIG_KEY)
        }
        if (TextUtils.isEmpty(className)) {
            className = "com.velmebex.core.app.DefaultAppConfigImpl"
        }
        try {
            (Class.forName(className!!).newInstance() as AppConfig)
        } catch (e: Exception) {
            throw RuntimeException("meta data '$META_APP_CONFIG_KEY' is required in AndroidManifest.xml")
        }
    }
    var mTopActivity : Activity? = null
    override val appConfig : AppConfig  get() = mConfig
    override fun getTopActivity(): Activity?  = mTopActivity
    var count = 0
    override fun attachBaseContext(context: Context?) {
        // Injected before super so PreferenceStorage has a context even before onCreate.
        PreferenceStorage.injectContext(context)
        super.attachBaseContext(context)
    }
    
    override fun onCreate() {
        super.onCreate()
        instance = this
        AppHolder.init(this)
        PreferenceStorage.injectContext(this)
        // Develop builds then take any stored "env", and Training builds are pinned to "2".
        mConfig.config(this)
        if(mConfig.envType == BuildEnvType.Develop){
            val env = PreferenceStorage.getCustomAppProfile("env")
            if(env != null){
                serverEnv = env
            }
        }else if(mConfig.envType == BuildEnvType.Training){
            serverEnv = "2"
        }
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
                if(mConfig.envType != BuildEnvType.Online) {
                    addDemoView(activity)
                }
            }

            override fun onActivityStarted(activity: Activity?) {
                // Example: A starts (0 to 1, onAppToFront), B starts (2), A stops (1), B stops (0,
                // onAppToBackend). Switching between activities keeps count above zero.
                if(count==0){
                    mConfig.onAppToFront(activity)
                }
                count++
            }

            override fun onActivityResumed(activity: Activity?) {
                mTopActivity = activity
            }

            override fun onActivityPaused(activity: Activity?) {
            }

            override fun onActivityStopped(activity: Activity?) {
                count--
                if(count==0){
                    mConfig.onAppToBackend(activity)
                }
            }

            override fun onActivityDestroyed(activity: Activity?) {
            }

            override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
                Log.e("Tag", activity.toString())
            }

        })
    }


    override fun onTerminate() {
        super.onTerminate()
        mConfig.unConfig(this)
    }

    /**
     * A gesture whose movement stays under clickLimit counts as a tap; one that passes the limit
     * becomes a drag.
     */
    private inner class DragClickListener(private val stackView: View, private val clickLimit: Int) :
        View.OnTouchListener  {
        private var isMove = false
        private var xDelta = 0f
        private var yDelta = 0f
        private var downX = 0f
        private var downY = 0f
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val touchX = event.rawX
            val touchY = event.rawY
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = touchX
                    downY = touchY
                    isMove = true
                    xDelta = stackView.x - event.rawX
                    yDelta = stackView.y - event.rawY
                }
                // UP clicks only when no move passed clickLimit and the horizontal gain is under
                // clickLimit. CANCEL never clicks.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> if (event.action == MotionEvent.ACTION_UP && touchX - downX < clickLimit && isMove) {
                    stackView.performClick()
                }
                // Once either axis passes clickLimit, isMove turns false and every later MOVE
                // repositions the view.
                MotionEvent.ACTION_MOVE -> if (abs(touchX - downX) >= clickLimit || abs(touchY - downY) >= clickLimit || !isMove) {
                    isMove = false
                    stackView.x = event.rawX + xDelta
                    stackView.y = event.rawY + yDelta
                } else {
                    isMove = true
                    return true
                }
                else -> return false
            }
            return true
        }

    }

    companion object{
        private const val META_APP_CONFIG_KEY = "com.velmebex.express.core.AppConfigImpClass"

        /**
         * 0：线上环境，1：内测环境，2：培训环境
         */
        var serverEnv: String = "0"

        var instance: ExpressApplication? = null
            private set

        /**
         * Unknown values fall back to ONLINE.
         */
        val serverMode: ServerMode get() = when(serverEnv){
            "0" -> ServerMode.ONLINE
            "1" -> ServerMode.DEVELOP
            "2" -> ServerMode.TRAINING
            else -> ServerMode.ONLINE
        }

        /**
         * Throws NullPointerException if called before onCreate sets instance.
         */
        fun instance() = instance!!
    }
}
