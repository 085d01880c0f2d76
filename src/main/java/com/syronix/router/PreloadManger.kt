/*
 * Copies the hybrid module archives bundled under the app assets "hybrid/preload" into per-module
 * directories, extracts them, and publishes progress through LiveData. The entry point is
 * migrateAssetsResourcesForceWaitAssets, which returns early when a run is in progress or when a
 * SharedPreferences flag for the current preload router update version is set. Otherwise it runs
 * handlePreloadAssetsResources, posts the overall state, writes module Records through
 * RouterManager and sets that flag. Each module's extraction is also flagged under its name and
 * hash so finished modules are skipped. needPreload reads the overall and per-module state to tell
 * callers whether a module is still being prepared.
 */
package com.syronix.router

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.baidu.homework.base.BaseApplication
import com.syronix.export.HybridConfig
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor is private, and the single instance is created by the nested Holder object.
 */
class PreloadManger private constructor() {

    /**
     * This is true only while migrateAssetsResourcesForceWaitAssets runs. It is reset at the end
     * even when extraction fails, because that method catches the exception.
     */
    @Volatile
    private var isWorking = false

    /**
     * Holds one of the PRELOAD_ASSERT_STATE_* values for the whole run. It stays null until the
     * first post.
     */
    private val preloadResourcesLoadState: MutableLiveData<Int?> = MutableLiveData()

    /**
     * Maps a module name to its STATE_UNTAR_* value. These numbers overlap the overall states but
     * live in separate LiveData.
     */
    private val moduleResourceLoadState: MutableMap<String, MutableLiveData<Int?>> = ConcurrentHashMap()

    companion object {

        @JvmStatic
        fun getInstance(): PreloadManger = Holder.instance

        const val TAG = "PreloadManger"

        // needPreload treats this value the same as a null state.
        const val PRELOAD_ASSERT_STATE_NOT_INIT = 1

        //不会使用PreloadAssets
        const val PRELOAD_ASSERT_STATE_NOT_NEED = 2

        //PreloadAssets 中的 hash 更新到 moduleInfo 中
        const val PRELOAD_ASSERT_STATE_MODULES_PARSED = 3

        //解压完成 包含异常完成
        const val PRELOAD_ASSERT_STATE_SUCCESS = 4

        // Posted when migrateAssetsResourcesForceWaitAssets catches an exception.
        const val PRELOAD_ASSERT_STATE_FAIL = 5

        //解压开始
        const val STATE_UNTAR_START = 2

        //解压添加
        const val STATE_UNTAR_ADD = 1

        //解压成功
        const val STATE_UNTAR_SUCCESS = 3

        //解压失败
        const val STATE_UNTAR_FAIL = -1
    }

    object Holder {
        val instance = PreloadManger()
    }

    /**
     * The key includes the version, so a new update version starts unflagged; for example, 12
     * gives "is_pre_load_untar_finish_12".
     */
    private fun keyForUntar(version: Long): String {
        return "is_pre_load_untar_finish_${version}"
    }

    private fun setPreloadFinish(version: Long) {
        SPUtils.setBoolean(keyForUntar(version), true)
    }

    private fun isPreloadFinish(): Boolean {
        // Reads the flag for the version that HybridStorage reports.
        // migrateAssetsResourcesForceWaitAssets writes the flag using the loaded router's
        // updateVersion.
        val bool = SPUtils.getBoolean(keyForUntar(HybridStorage.getPreloadRouterUpdateVersion()), false)
        return bool
    }

    private fun keyForModuleUntar(moduleName: String, version: String): String {
        return "is_module_untar_${moduleName}_${version}"
    }

    private fun setModulePreloadFinish(moduleName: String, version: String) {
        SPUtils.setBoolean(keyForModuleUntar(moduleName, version), true)
    }

    //判断当前模块是否完成解压校验  先判断当前模块hash，再判断对应hash是否完成解压
    private fun isPreloadFinish(moduleName: String, version: String): Boolean {
        val moduleByModuleName = RouterManager.instance().getModuleByModuleName(moduleName) //模块当前的hash值
        val hash = moduleByModuleName?.resources?.hash
        // If the router now lists a different hash, the module counts as unfinished even when an
        // older hash was extracted, so it is extracted again.
        if (hash != version) {
            return false
        }
        val bool = SPUtils.getBoolean(keyForModuleUntar(moduleName, version), false)
        return bool
    }

    fun migrateAssetsResourcesForceWaitAssets(mConfig: HybridConfig) {
        if (isWorking) return
        if (isPreloadFinish()) {
            //使用之前已经完成过Preload
            preloadResourcesLoadState.postValue(PRELOAD_ASSERT_STATE_NOT_NEED)
            return
        }

        isWorking = true
        // The module Records, router_version and the finish flag below are written even when
        // extraction threw.
        val preRouter = HybridStorage.loadPreRouter()
        try {
            if (mConfig.isPreloadEnabled) {
                handlePreloadAssetsResources(preRouter)
            }
            // This is posted even when mConfig.isPreloadEnabled is false and no asset was handled.
            updatePreloadResourceState(PRELOAD_ASSERT_STATE_SUCCESS)
            mConfig.preloadListener?.onSuccess()
        } catch (e: Exception) {
            mConfig.preloadListener?.onFail(e.toString())
            updatePreloadResourceState(PRELOAD_ASSERT_STATE_FAIL)
            HybridLogcat.e("%s %s ", TAG, e.toString())
        }
        if (preRouter != null) {
            savePreLoadResourceFinish(preRouter)
            SPUtils.saveInt("router_version", preRouter.version)
        }
        preRouter?.let { setPreloadFinish(it.updateVersion) }
        isWorking = false
    }

    /**
     * Builds a Record for one module. With no url, url and hash stay empty and status is 3. With a
     * url and inApp 1, url is empty, status is 3 and hash is kept. With a url and inApp 0, the url
     * is kept and status is 1 for level 1 or 2 otherwise.
     */
    private fun saveModulePreLoadResourceFinish(module: RouteModel.Module) {
        var hash = ""
        var url = ""
        var status = 3
        if (module.resources != null) {
            if (!TextUtils.isEmpty(module.resources.url)) {
                url = if (module.inApp != 1) module.resources?.url ?: "" else ""
                status = if (module.inApp == 1) {
                    3
                } else {
                    if (module.resources?.level == 1) 1 else 2
                }
                hash = module.resources.hash
            }
        }
        val record = Record(
            module.name, module.version, url, hash, status, module.openAfterDown, module.priority
        )
        RouterManager.instance().updateRecord(record)
    }

    /**
     * Applies the same url, status and hash mapping to every router module and sends them as one
     * batch. Nothing is sent when the list is empty.
     */
    private fun savePreLoadResourceFinish(model: RouteModel?) {
        model?.run {
            val modules: MutableList<Record?> = mutableListOf()
            val moduleHashMap = this.modules
            if (moduleHashMap != null) {
                for ((_, module) in moduleHashMap) {
                    var hash = ""
                    var url = ""
                    var status = 3 //都未下载
                    if (module.resources != null) {
                        if (!TextUtils.isEmpty(module.resources.url)) {
                            url = if (module.inApp != 1) module.resources?.url ?: "" else ""
                            status = if (module.inApp == 1) {
                                3
                            } else {
                                if (module.resources?.level == 1) 1 else 2
                            }
                            hash = module.resources.hash
                        }
                    }
                    modules.add(
                        Record(
                            module.name,
                            module.version,
                            url,
                            hash,
                            status,
                            module.openAfterDown,
                            module.priority
                        )
                    )
                }
                if (modules.isNotEmpty()) {
                    RouterManager.instance().updatePreLoadResourceStatus2(modules)
                }
            }
        }
    }

    private fun updatePreloadResourceState(state: Int) {
        log("updatePreloadResourceState state = ${state} currentTime = ${System.currentTimeMillis()}")
        // postValue lets this run off the main thread. Values posted in quick succession may reach
        // observers only as the last one.
        preloadResourcesLoadState.postValue(state)
    }

    private fun updateModuleResourceLoadState(moduleName: String, state: Int) {
        log("updateModulePreloadResourceState moduleName = ${moduleName} state = ${state} currentTime = ${System.currentTimeMillis()}")
        // The work is posted to the main thread so the value can be assigned directly. The first
        // state for a module creates its LiveData with that value.
        MainTaskExecutor.getInstance().postToMainThread {
            if (moduleResourceLoadState[moduleName] == null) {
                moduleResourceLoadState[moduleName] = MutableLiveData(state)
            } else {
                moduleResourceLoadState[moduleName]?.value = state
            }
        }
    }

    fun needPreload(moduleName: String): Boolean {
        // Only MODULES_PARSED, or an unlisted value, reaches the per-module check. For example,
        // with the overall state 3 and a module at STATE_UNTAR_START (2), this returns true; for a
        // module with no entry it returns false.
        return if (preloadResourcesLoadState.value == null || preloadResourcesLoadState.value == PRELOAD_ASSERT_STATE_NOT_INIT) {
            true
        } else if (preloadResourcesLoadState.value == PRELOAD_ASSERT_STATE_NOT_NEED) {
            false
        } else if (preloadResourcesLoadState.value == PRELOAD_ASSERT_STATE_SUCCESS) {
            false
        } else if (preloadResourcesLoadState.value == PRELOAD_ASSERT_STATE_FAIL) {
            false
        } else if (moduleResourceLoadState.containsKey(moduleName)) {
            moduleResourceLoadState[moduleName]?.value == STATE_UNTAR_START || moduleResourceLoadState[moduleName]?.value == STATE_UNTAR_ADD
        } else {
            false
        }

    }

    @Throws(IOException::class)
    fun handlePreloadAssetsResources(model: RouteModel) {
        val context: Application = BaseApplication.getApplication()
        val assets = context.assets
        val array = assets.list("hybrid/preload")
        if (array.isNullOrEmpty()) return
        //首先把全部填充为解压状态1，然后再修改为开始解压或解压完成
        for (name in array) {
            // The module name is the text before the first dot, so "home.tar" gives "home".
            val moduleNativeName = "\\.".toRegex().split(name, 0)[0]
            val hash = model.modules[moduleNativeName]?.resources?.hash
            // Assets with no matching module, no hash or an already finished extraction get no
            // state entry.
            if (model.modules.containsKey(moduleNativeName) && hash != null && !isPreloadFinish(moduleNativeName, hash)) {
                updateModuleResourceLoadState(moduleNativeName, STATE_UNTAR_ADD)
            }
        }
        updatePreloadResourceState(PRELOAD_ASSERT_STATE_MODULES_PARSED)
        for (name in array) {
            val moduleNativeName = "\\.".toRegex().split(name, 0)[0]
            val hash = model.modules[moduleNativeName]?.resources?.hash
            // Applies the same filter as the first pass, so only modules marked ADD are extracted.
            if (!model.modules.containsKey(moduleNativeName) || hash == null || isPreloadFinish(moduleNativeName, hash)) {
                continue
            }
            try {
                updateModuleResourceLoadState(moduleNativeName, STATE_UNTAR_START)
                val input = assets.open("hybrid/preload/${name}")
                val module = model.modules[moduleNativeName]!!
                val moduleDir: File = HybridPackageFiles.getModuleDir(moduleNativeName)
                // The archive is copied into the module directory as <hash>.tar and then extracted
                // there.
                val tar = File(moduleDir, module.resources.hash + ".tar")
                //复制资源
                HybridPackageFiles.copy(tar, input)
                //解压
                HybridPackageFiles.untar(tar, moduleDir)
                // The extracted folder named after the module is renamed to the hash.
                File(moduleDir, module.name).renameTo(File(moduleDir, module.resources.hash))
                //保存状态
                saveModulePreLoadResourceFinish(module)
                //标示解压完成
                setModulePreloadFinish(moduleNativeName, hash)
                updateModuleResourceLoadState(moduleNativeName, STATE_UNTAR_SUCCESS)
            } catch (e: Throwable) {
                updateModuleResourceLoadState(moduleNativeName, STATE_UNTAR_FAIL)
            }
        }
    }


    /**
     * Every state change is logged at debug level under TAG.
     */
    private fun log(msg: String) {
        Log.d(TAG, msg)
    }
}
