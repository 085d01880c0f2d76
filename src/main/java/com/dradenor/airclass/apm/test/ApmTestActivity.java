/*
 * Builds a test screen whose list entries trigger, on demand, the events an APM monitoring SDK
 * watches: an uncaught crash, a 20-second main-thread stall, a shorter stall, a custom error
 * report, a stall-demo page, a hybrid web page, HTTP requests to a real and a fake host, an
 * out-of-memory, and a custom event. onCreate sets the layout, attaches a ListFragment, and only
 * then fills it with labelled click actions. onCreate, onResume, onStart and onRestart call the
 * activity agent's trace hook with true before their body and false after it. Methods first ask
 * the Robust PatchProxy whether a loaded patch replaces their body, and return early if so.
 */
package com.dradenor.airclass.apm.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.apm.insight.log.VLog;
import com.baidu.homework.livecommon.util.ToastUtils;
import com.bytedance.apm.agent.instrumentation.OkHttp3Instrumentation;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.apm.insight.ApmInsightAgent;
import com.bytedance.memory.test.OOMMaker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.airclass.apm.ApmInsightHelper;
import com.dradenor.airclass.apm.test.fragment.ListFragment;
import com.dradenor.airclass.lib_apm_sdk.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hosts the list of APM test actions; the list itself is drawn by ListFragment.
 */
public class ApmTestActivity extends FragmentActivity {

    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class, including those
     * inside the anonymous listeners, which read this outer static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initFragment and read in initData, so initFragment must run first or addAllList would
     * hit a null reference.
     */
    private ListFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When isSupported is true a patch has already run in place of this method, so the
        // original body is skipped. The integer argument differs for each method.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29086, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Start mark for onCreate; the matching false call below ends the traced span, so both
        // calls wrap all of the setup work.
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.ApmTestActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters: initData hands the item list to mFragment, which initFragment creates.
        initFragment();
        initData();
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.ApmTestActivity", "onCreate", false);
    }

    private void initFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mFragment = new ListFragment();
        // Replaces whatever sits in the text_home container with the new fragment. commit() is
        // asynchronous, but initData only calls a method on the fragment object and does not wait
        // for its view.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.text_home, mFragment)
                .commit();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.ApmTestActivity", "onResume", true);
        super.onResume();
        // A null crash monitor means the SDK was not set up before this screen opened, so a toast
        // warns the tester on every resume.
        if (ApmInsightHelper.getMonitorCrash() == null) {
            ToastUtils.showToast("sdk未初始化，请检查端逻辑");
        }
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.ApmTestActivity", "onResume", false);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes 10,000 debug lines (vlog:0 to vlog:9999) through VLog before the list is built,
        // filling the SDK's log with sample output.
        for (int i = 0; i < 10000; i++) {
            VLog.d("vlog","vlog:"+i);
        }
        List<ListFragment.LvItem> list = new ArrayList<>();
        // Each LvItem pairs a visible label with the action run when that row is clicked.
        list.add(new ListFragment.LvItem("崩溃模拟", new ListFragment.OnClick() {
            @Override
            public void click(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29097, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Thrown on the main thread from a click handler and never caught, so the app
                // crashes and the crash monitor has something to record.
                throw new RuntimeException("Monitor Exception");
            }
        }));

        list.add(new ListFragment.LvItem("ANR模拟", new ListFragment.OnClick() {
            @Override
            public void click(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29100, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast("开始模拟卡顿20s");
                // Posted to the main looper with a 1000 ms delay, so the toast can appear before
                // the main thread is blocked.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29101, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Sleeps the main thread for 20,000 ms, long enough that the UI stops
                        // responding to input.
                        SystemClock.sleep(20000L);
                    }
                }, 1000);
            }
        }));
        list.add(new ListFragment.LvItem("自定义错误模拟", new ListFragment.OnClick() {
            @Override
            public void click(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29102, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reports only when the SDK is initialised; otherwise the tester gets a toast
                // instead of a null dereference.
                if (ApmInsightHelper.getMonitorCrash() != null) {
                    ApmInsightHelper.getMonitorCrash().reportCustomErr("test err","type1",new RuntimeException());
                    ToastUtils.showToast("上报成功");
                } else {
                    ToastUtils.showToast("sdk未初始化");
                }

            }
        }));

        list.add(new ListFragment.LvItem("卡顿模拟", new ListFragment.OnClick() {
            @Override
            public void click(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29103, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtils.showToast("开始模拟卡顿5s");
                // Also runs on the main thread after 1 s. The 2,600 ms sleep below plus the 2,600
                // ms in testSeriousBlock blocks it for about 5.2 s, which matches the 5-second
                // toast.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29104, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            Thread.sleep(2600);
                            testSeriousBlock();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1000);
            }
        }));
        list.add(new ListFragment.LvItem("卡顿页面", new ListFragment.OnClick() {
            @Override
            public void click(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29105, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                startActivity(new Intent(ApmTestActivity.this, BlockListActivity.class));
            }
        }));
        list.add(new ListFragment.LvItem("hybrid网页监控", new ListFragment.OnClick() {
            @Override
            public void click(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29106, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                startActivity(new Intent(ApmTestActivity.this, HybridTestActivity.class));
            }
        }));
        list.add(new ListFragment.LvItem("网络监控模拟", new ListFragment.OnClick() {
            @Override
            public void click(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29107, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // executeGetAsnWithLog only enqueues the request and returns at once, so this
                    // toast appears before the response arrives.
                    executeGetAsnWithLog("http://mock-api.com/MOCK_PROJECT_ID.mock/get");
                    ToastUtils.showToast("链接请求完成");
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }));
        list.add(new ListFragment.LvItem("网络错误监控模拟", new ListFragment.OnClick() {
            @Override
            public void click(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29108, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Same path as the previous item, but aimed at a host that is not expected to
                    // resolve, so the request should fail.
                    executeGetAsnWithLog("http://aa.bb.example/get");
                    ToastUtils.showToast("假链接请求完成");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }));


        list.add(new ListFragment.LvItem("内存OOM模拟", new ListFragment.OnClick() {
            @Override
            public void click(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29109, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Calls the memory test helper's OOM trigger to produce an out-of-memory for the
                // memory monitor.
                OOMMaker.createOOM();
            }
        }));
        list.add(new ListFragment.LvItem("事件上报模拟", new ListFragment.OnClick() {
            @Override
            public void click(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29098, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                HashMap<String, String> category = new HashMap<>();
                category.put("key1", "value1");
                category.put("key2", "value2");

                HashMap<String, Double> metric = new HashMap<>();
                metric.put("metric1", 10d);
                metric.put("metric2", 8.8d);
                // Sends one named event with string dimensions (key1, key2) and numeric metrics
                // (10.0 and 8.8).
                ApmInsightAgent.monitorEvent("event1",category, metric);
                ToastUtils.showToast("上报完成");
            }
        }));

        // Passes all ten items to the fragment at once, after the list is complete.
        mFragment.addAllList(list);
    }

    /**
     * Adds a second 2,600 ms sleep to the caller's thread; when called from the stall action, that
     * thread is the main thread.
     */
    private void testSeriousBlock() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Thread.sleep(2600);

        } catch (Exception ignored) {

        }
    }

    private String executeGetAsnWithLog(String url) throws IOException {
        // For non-void methods the proxy result also carries the patch's return value, which is
        // cast and returned instead of running the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 29091, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Builds the client through the agent's OkHttp instrumentation helper, so calls made with
        // it pass through the SDK's network hooks.
        OkHttpClient okHttpClient = OkHttp3Instrumentation.build(new OkHttpClient.Builder());
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs the call on OkHttp's own threads, so the callbacks below never run on the
        // UI thread and this method does not wait for them.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 29099, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Closing the response frees its body and connection. The body is never read
                // because only the request itself matters here.
                response.close();
            }
        });
        // Always returns an empty string at once; the outcome of the request is not passed back to
        // the caller.
        return "";
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.ApmTestActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.ApmTestActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.ApmTestActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.ApmTestActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean argument is boxed as a Byte (1 for true, 0 for false), while the parameter
        // type array still declares Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29096, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Start mark for the focus change, called before super so the span covers the framework
        // handling.
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.ApmTestActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
