/*
 * A landscape debug screen that downloads a Lottie animation by URL, caches it on disk, plays it
 * at a chosen dp size, and shows live memory, CPU and frame-rate readings. The size button must
 * succeed before the load button does anything. Loading then goes through cache lookup, an
 * optional OkHttp download on the IO dispatcher, a timed baseline memory measurement, and finally
 * building the composition from zip or JSON. A background HandlerThread samples PSS memory and CPU
 * once a second and posts the text to the UI thread. A frame listener on the Lottie view computes
 * FPS, and lifecycle callbacks start and stop both monitors.
 */
package com.baidu.homework.debug.debug

import android.Manifest
import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.dradenor.yayaxiezi.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

class LottieActivity : AppCompatActivity() {
    private lateinit var lottieView: LottieAnimationView
    private var memText: TextView? = null
    private lateinit var peakMemText: TextView
    private lateinit var urlEditText: EditText
    private lateinit var etWidth: EditText
    private lateinit var etHeight: EditText
    private lateinit var btnApply: Button
    private lateinit var button1: Button
    private lateinit var initmemText: TextView
    private lateinit var cbHardwareAcceleration: CheckBox
    /**
     * Nothing sets this back to false, so after one accepted size the load button stays usable for
     * the rest of the activity's life.
     */
    private var sizeSet = false // 标记是否已设置尺寸

    /**
     * These hold the stop and start closures returned by startMemoryMonitor; onCreate, onResume,
     * onPause and onDestroy drive the monitor only through them.
     */
    private var pauseAction: (() -> Unit)? = null
    private var resumeAction: (() -> Unit)? = null
    /**
     * This is kept so onDestroy can quit the looper; stopping the monitor alone leaves the thread
     * alive.
     */
    private var monitorThread: HandlerThread? = null
    /**
     * The last attached FPS listener is kept so a later startFpsMonitor call can detach it before
     * adding a fresh one, which stops listeners piling up on each resume.
     */
    private var fpsListener: ValueAnimator.AnimatorUpdateListener? = null

    // 初始内存相关
    private var initialMemory = 0.0
    /**
     * This only ever grows, both within a load and across loads, because no code lowers or resets
     * it.
     */
    private var peakMemory = 0.0
    private lateinit var gapMemText: TextView

    // CPU相关变量
    private var cpuTime: Long = 0
    private var wallTime: Long = 0
    /**
     * These hold the previous sample, so each getCpuUsage result covers the interval since the
     * call before it; at zero the first sample measures from process start and boot.
     */
    private var lastCpuTime: Long = 0
    private var lastWallTime: Long = 0
    private var cpuCount: Int = 0
    private var cpuDelta: Long = 0
    private var wallDelta: Long = 0
    private lateinit var cpuText: TextView
    private lateinit var fpsText: TextView
    /**
     * This gives callers an explicit Intent targeting this activity with no extras.
     */
    companion object Launcher {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, LottieActivity::class.java)
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is requested before super.onCreate and the layout inflation, so the
        // screen is built in landscape from the start.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottie)
        lottieView = findViewById<LottieAnimationView>(R.id.lottie_animation_view)!!
        memText = findViewById(R.id.tv_mem)
        urlEditText = findViewById<EditText>(R.id.et_lottie_url)!!
        etWidth = findViewById<EditText>(R.id.et_width)!!
        etHeight = findViewById<EditText>(R.id.et_height)!!
        btnApply = findViewById<Button>(R.id.btn_apply_size)!!
        gapMemText = findViewById<TextView>(R.id.tv_mem_gap)!!
        button1 = findViewById<Button>(R.id.btn_load)!!
        button1.isEnabled = false // 默认不可用
        button1.alpha = 0.5f
        initmemText = findViewById<TextView>(R.id.tv_initial_mem)!!
        peakMemText = findViewById<TextView>(R.id.tv_mem_peak)!!
        cpuText = findViewById<TextView>(R.id.tv_cpu)!!
        initmemText.text = "初始内存: 待获取"
        fpsText = findViewById<TextView>(R.id.tv_fps)!!
        cbHardwareAcceleration = findViewById<CheckBox>(R.id.cb_hardware_acceleration)!!

        // 内存监测初始化
        val (resume, pause) = startMemoryMonitor(memText!!)
        pauseAction = pause
        resumeAction = resume

        // A click must pass the size gate, then a non-blank trimmed URL; only then does
        // loadLottieFromUrl start the cache-or-download path.
        button1.setOnClickListener {
            if (!sizeSet) {
                Toast.makeText(this@LottieActivity, "请先设置动画尺寸", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val url = urlEditText.text.toString().trim()
            if (url.isNotEmpty()) {
                Log.d("LottieActivity", "url: $url")
                loadLottieFromUrl(url)
            } else {
                Toast.makeText(this@LottieActivity, "请输入有效的url", Toast.LENGTH_SHORT).show()
            }
        }
        btnApply.setOnClickListener {
            // toIntOrNull yields null for blank, non-numeric or out-of-range text, and the check
            // below also rejects zero and negatives.
            val wDp = etWidth.text.toString().toIntOrNull()
            val hDp = etHeight.text.toString().toIntOrNull()
            if (wDp != null && hDp != null && wDp > 0 && hDp > 0) {
                val wPx = dpToPx(this@LottieActivity , wDp)
                val hPx = dpToPx(this@LottieActivity , hDp)
                val params = lottieView.layoutParams
                params.width = wPx
                params.height = hPx
                lottieView.layoutParams = params
                // Resizing marks the size as set, enables the load button and restores its full
                // opacity.
                sizeSet = true
                button1.isEnabled = true
                button1.alpha = 1f
                // 只要设置过尺寸，就启动动画
                if (!lottieView.isAnimating) {
                    lottieView.playAnimation()
                }
            } else {
                Toast.makeText(this@LottieActivity, "请输入有效的 dp 数值", Toast.LENGTH_SHORT).show()
            }
        }
        // Toggling switches Lottie between hardware and software rendering on the existing view
        // without reloading the composition.
        cbHardwareAcceleration.setOnCheckedChangeListener { _, isChecked ->
            lottieView.setRenderMode(if (isChecked) com.airbnb.lottie.RenderMode.HARDWARE else com.airbnb.lottie.RenderMode.SOFTWARE)
            Toast.makeText(this, if (isChecked) "已启用硬件加速" else "已禁用硬件加速", Toast.LENGTH_SHORT).show()
        }

        // This call and the one in onResume both start the monitor, and startMonitor clears any
        // pending tick first, so only one tick chain runs at a time.
        resumeAction?.invoke()

        // FPS监测
        startFpsMonitor()
    }

    // 内存监测，返回启动和停止监测的函数
    private fun startMemoryMonitor(textView: TextView): Pair<() -> Unit, () -> Unit> {
        // Sampling runs on this dedicated looper, so the Debug.getMemoryInfo call stays off the
        // main thread.
        val handlerThread = HandlerThread("MemoryMonitorThread").apply { start() }
        monitorThread = handlerThread
        val handler = Handler(handlerThread.looper)
        var usedMb = 0.0
        var gapMb = 0.0
        var cpuUsage = 0.0
        val memoryInfo = Debug.MemoryInfo()
        // The four builders are reused and cleared on each tick rather than allocated anew, so the
        // monitor itself adds little garbage to the memory it measures.
        val sb = StringBuilder(64)
        val peaksb = StringBuilder(64)
        val cpusb = StringBuilder(64)
        val gapMemsb = StringBuilder(64)

        val cpuLimit = 20.0  // cpu阈值
        val gapLimit = 30.0  //图片稿件内存差值阈值

        // Each tick samples memory and CPU on the monitor thread, then hands the formatted text to
        // the UI thread and schedules the next tick.
        val memoryMonitorTask = object : Runnable {
            override fun run() {
                Debug.getMemoryInfo(memoryInfo)
                // totalPss is reported in kilobytes, so 153600 kB becomes 150.0 MB.
                usedMb = memoryInfo.totalPss / 1024.0

                // 更新峰值内存
                if (peakMemory < usedMb) {
                    peakMemory = usedMb
                }

                cpuUsage = getCpuUsage()
                // With a baseline of 120.0 MB and a current reading of 155.5 MB, the gap is 35.5
                // MB, which is over the 30.0 limit and shows red.
                gapMb = usedMb - initialMemory // 记录内存与初始值差值

                // The views may only be touched on the main thread, and the captured local values
                // are read there when the block runs.
                runOnUiThread {
                    sb.setLength(0)
                    peaksb.setLength(0)
                    cpusb.setLength(0)
                    gapMemsb.setLength(0)


                    sb.append("实时内存: ").append(String.format("%.1f", usedMb)).append(" MB")
                    peaksb.append("内存峰值: ").append(String.format("%.1f", peakMemory)).append(" MB")
                    cpusb.append("CPU: ").append(String.format("%.1f", cpuUsage)).append("%")
                    gapMemsb.append("内存: ").append(String.format("%.1f", gapMb)).append(" MB")
                    peakMemText.text = peaksb
                    textView.text = sb
                    cpuText.text = cpusb
                    // CPU text is green below 20 percent and red at 20 or above; the gap text
                    // stays blue while initialMemory is still 0.0, meaning no baseline has been
                    // measured yet.
                    if (cpuUsage < cpuLimit) {
                        cpuText.setTextColor(android.graphics.Color.GREEN)
                    } else {
                        cpuText.setTextColor(android.graphics.Color.RED)
                    }
                    gapMemText.text = gapMemsb
                    if (initialMemory == 0.0) {
                        // 初始内存文本颜色重置为蓝色，提示重新测量
                        gapMemText.setTextColor(android.graphics.Color.BLUE)
                    } else if (gapMb < gapLimit) {
                        gapMemText.setTextColor(android.graphics.Color.GREEN)
                    } else {
                        gapMemText.setTextColor(android.graphics.Color.RED)
                    }
                }
                // The task re-posts itself one second later, which makes a loop that ends only
                // when stopMonitor removes the pending callback.
                handler.postDelayed(this, 1000)
            }
        }

        // Removing before posting keeps repeated starts from creating parallel tick chains.
        val startMonitor: () -> Unit = {
            handler.removeCallbacks(memoryMonitorTask)
            handler.post(memoryMonitorTask)
        }

        // Pending ticks are removed. The thread keeps running so the monitor can start again;
        // onDestroy quits it.
        val stopMonitor: () -> Unit = {
            handler.removeCallbacks(memoryMonitorTask)
        }
        return startMonitor to stopMonitor
    }

    /**
     * With 400 ms of process CPU time over 1000 ms of wall time on 8 cores, the result is
     * 400/1000*100/8 = 5.0 percent, i.e. the share of the whole device.
     */
    private fun getCpuUsage(): Double {
        cpuCount = Runtime.getRuntime().availableProcessors()
        cpuTime = Process.getElapsedCpuTime()
        wallTime = SystemClock.elapsedRealtime()
        cpuDelta = cpuTime - lastCpuTime
        wallDelta = wallTime - lastWallTime
        lastCpuTime = cpuTime
        lastWallTime = wallTime
        // If two samples land in the same millisecond, wallDelta is 0 and the result is 0.0 rather
        // than a division by zero.
        return if (wallDelta > 0) (cpuDelta.toDouble() / wallDelta * 100.0) / cpuCount else 0.0
    }

    private fun startFpsMonitor() {
        // 使用动画监听器来监测帧率
        var frameCount = 0
        var lastTime = System.currentTimeMillis()
        fpsListener?.let { lottieView.removeUpdateListener(it) }
        // The listener fires once per animation frame on the main thread, counts frames, and
        // reports a rate once at least 100 ms have passed.
        val listener = ValueAnimator.AnimatorUpdateListener {
            frameCount++
            val now = System.currentTimeMillis()
            val elapsed = now - lastTime
            if (elapsed >= 100) { // 每100ms更新一次
                // Seven frames over 116 ms give 7000/116 = 60.3, which truncates to 60.
                val fps = (frameCount * 1000.0 / elapsed).toInt()
                fpsText.text = "FPS: $fps"
                frameCount = 0
                lastTime = now
            }
        }
        fpsListener = listener
        lottieView.addAnimatorUpdateListener(listener)
    }

    private fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, so 33 dp at density 1.5 gives
        // 49.5 + 0.5 = 50 px.
        return (dp * density + 0.5f).toInt()
    }

    // 测量初始内存，完成后回调
    private fun measureInitialMemory(onComplete: () -> Unit) {
        // This runs on the main dispatcher of lifecycleScope, so it is cancelled if the activity
        // is destroyed, and onComplete never runs in that case.
        lifecycleScope.launch {
            // 延迟2秒
            delay(2000)
            // 强制垃圾回收和内存回收
            Runtime.getRuntime().gc()
            System.runFinalization()
            // 等待1秒让系统稳定
            delay(1000)

            val memoryInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(memoryInfo)
            initialMemory = memoryInfo.totalPss / 1024.0
            initmemText.text = String.format("初始内存: %.1f MB", initialMemory)
            // The baseline is stored before onComplete, so the animation loads only after memory
            // is measured and the gap tracks what loading and playback add.
            onComplete.invoke()
        }
    }

    private fun loadLottieFromUrl(url: String) {
        // The same URL always hashes to the same name, so a second load of it is served from disk
        // without downloading.
        val fileName = md5(url)
        val cacheFile = getCacheFile(fileName)
        if (cacheFile.exists()) {
            // 缓存命中，测量初始内存后加载
            measureInitialMemory {
                loadLottieFile(cacheFile)
                Toast.makeText(this@LottieActivity, "已从缓存中加载", Toast.LENGTH_SHORT).show()
            }
        } else {
            // 缓存未命中，在UI线程显示进度条后在后台下载
            LoadingDialog.show2(this, "下载lottie动画中...")
            // downloadFile blocks on network and file I/O, so it runs on the IO dispatcher, then
            // switches back to Main to dismiss the dialog and touch views.
            lifecycleScope.launch(Dispatchers.IO) {
                val success = downloadFile(url, cacheFile)
                withContext(Dispatchers.Main) {
                    LoadingDialog.dismiss()
                    if (success) {
                        Toast.makeText(this@LottieActivity, "下载完成", Toast.LENGTH_SHORT).show()
                        // 下载完成后测量初始内存再加载
                        measureInitialMemory {
                            loadLottieFile(cacheFile)
                        }
                    }  else {
                        Toast.makeText(this@LottieActivity, "下载失败", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    // 优先写 getExternalFilesDir，无权限则写内部存储，并申请权限
    private fun getCacheFile(fileName: String): File {
        // The directory depends on API level and permission, so a file saved to filesDir while
        // permission was missing is not found after the grant, because lookups then go to the
        // external directory.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+，只能用分区存储
            val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (dir != null) File(dir, fileName) else File(filesDir, fileName)
        } else {
            // Android 10及以下，检查写权限
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                if (dir != null) File(dir, fileName) else File(filesDir, fileName)
            } else {
                // 申请权限，下载时用内部存储
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1001)
                // requestPermissions does not wait for an answer, so the current download goes to
                // internal storage regardless of the choice made.
                File(filesDir, fileName)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This matches the request code passed in getCacheFile; the result only shows a toast and
        // does not move or redownload files.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "已获得存储权限", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "未获得存储权限，将使用内部存储", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // url转md5文件名
    fun md5(url: String): String {
        val digest = java.security.MessageDigest.getInstance("MD5")
        val bytes = digest.digest(url.toByteArray())
        // The 16 digest bytes become 32 lowercase hex characters plus .json, and that suffix is
        // used even when the downloaded file is a zip.
        return bytes.joinToString("") { "%02x".format(it) } + ".json"
    }

    // 下载文件
    fun downloadFile(url: String, saveFile: File): Boolean {
        Log.d("LottieActivity", "开始下载: $url")
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            // execute is a blocking call, which is why this function must be called off the main
            // thread.
            val response = client.newCall(request).execute()
            response.use {
                Log.d("LottieActivity", "响应码: ${it.code()}")
                if (!it.isSuccessful) {
                    val errorBody = it.body()?.string() ?: "无错误详情"
                    Log.e("LottieActivity", "下载失败详情: ${it.code()} - $errorBody")
                    // The throw is caught by the handler below, so a non-2xx response follows the
                    // same path as a network error: the file is deleted and false is returned.
                    throw Exception("下载失败: ${it.code()} - $errorBody")
                }
                it.body()?.byteStream()?.use { input ->
                    FileOutputStream(saveFile).use { output ->
                        input.copyTo(output)
                    }
                }
            }
            Log.d("LottieActivity", "下载成功: $url")
            return true
        } catch (e: Exception) {
            Log.e("LottieActivity", "下载异常", e)
            e.printStackTrace()
            // Deleting on failure stops a partial or empty file from counting as a cache hit next
            // time.
            saveFile.delete()
            return false
        }
    }

    // 加载Lottie文件的方法
    private fun loadLottieFile(file: File) {
        try {
            // The format is chosen by sniffing the file's first bytes, not by its name, because
            // the cache name always ends in .json.
            val result = if (isZipFile(file)) {
                LottieCompositionFactory.fromZipStreamSync(ZipInputStream(FileInputStream(file)), file.name)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file), file.name)
            }
            val composition = result.value
            if (composition != null) {
                val lottie = lottieView
                // While an animation is playing, the new composition is not applied; the view is
                // cancelled and hidden instead, and the next load call sets and plays it.
                if (lottie.isAnimating) {
                    // 暂停播放
                    lottie.cancelAnimation()
                    lottie.visibility = View.GONE
                    Toast.makeText(this, "暂停播放，再次点击播放", Toast.LENGTH_SHORT).show()
                } else {
                    // 开始或重新播放
                    lottie.setComposition(composition)
                    lottie.playAnimation()
                    // The repeat count is set to infinite, so playback and the FPS readings
                    // continue until cancelled.
                    lottie.repeatCount = ValueAnimator.INFINITE
                    lottie.visibility = View.VISIBLE
                }
                // 打印尺寸和时长
                Log.d("DebugLottie", "动画尺寸: ${composition.bounds}, 时长: ${composition.duration}")
            } else {
                Toast.makeText(this, "Lottie 加载失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Lottie 加载失调用失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun isZipFile(file: File): Boolean {
        // 简单判断：zip文件头为 50 4B 03 04
        try {
            FileInputStream(file).use { fis ->
                val header = ByteArray(4)
                // A file shorter than four bytes is treated as not zip and goes down the JSON
                // path.
                if (fis.read(header) != 4) return false
                return header[0] == 0x50.toByte() && header[1] == 0x4B.toByte() && header[2] == 0x03.toByte() && header[3] == 0x04.toByte()
            }
        } catch (e: Exception) {
            return false
        }
    }

    override fun onResume() {
        super.onResume()
        // The monitor resumes and the FPS listener is rebuilt, which resets its frame count and
        // timer.
        resumeAction?.invoke()
        // 恢复时重新开始FPS监测
        startFpsMonitor()
    }

    override fun onPause() {
        super.onPause()
        pauseAction?.invoke()
    }

    override fun onDestroy() {
        pauseAction?.invoke()
        // quitSafely runs after pauseAction has cleared the pending tick, so the thread ends
        // without posting any further UI updates.
        monitorThread?.quitSafely()
        LoadingDialog.dismiss()
        // 取消Lottie动画
        lottieView.cancelAnimation()
        super.onDestroy()
    }

    /**
     * A single shared dialog slot is used: show2 ignores calls while a dialog is showing, and
     * dismiss clears the slot so the next show2 creates a new one.
     */
    object LoadingDialog {
        private var dialog: AlertDialog? = null

        @SuppressLint("SuspiciousIndentation")
        fun show2(context: Context, message: String) {
            if (dialog != null && dialog?.isShowing == true) return
            val progressBar = ProgressBar(context).apply {
                isIndeterminate = true
            }
            dialog = AlertDialog.Builder(context)
                .setView(progressBar)
                .setMessage(message)
                .setCancelable(false)
                .create()
                dialog?.show()
        }

        fun dismiss() {
            dialog?.dismiss()
            // The reference is cleared so a later show2 is not blocked by a dismissed dialog and
            // the old activity's context is not kept.
            dialog = null
        }
    }
}
