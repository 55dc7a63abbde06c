package com.altetia.hodormobile.push;

import com.altetia.hodormobile.AppRun;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushScratchTest {
    @Test
    public void scratch() throws Exception {
        ShadowLog.stream = System.out;
        AppRun.launch();
        for (org.robolectric.shadows.ShadowLog.LogItem it : ShadowLog.getLogs()) if (it.tag != null && it.tag.toLowerCase().contains("fire")) System.out.println("LOG " + it);
        System.out.println("APPS " + FirebaseApp.getApps(org.robolectric.RuntimeEnvironment.getApplication()));
        Task<?> t = FirebaseInstanceId.getInstance().getInstanceId();
        for (int i = 0; i < 100 && !t.isComplete(); i++) AppRun.settle(100);
        System.out.println("DONE " + t.isComplete() + " " + (t.isComplete() && t.isSuccessful() ? t.getResult() : t.isComplete() ? t.getException() : null));
        if (t.isComplete() && t.getException() != null) t.getException().printStackTrace(System.out);
    }
}
