package com.altetia.hodormobile.push;

import com.altetia.hodormobile.AppRun;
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
        AppRun.launch();
        Task<?> t = FirebaseInstanceId.getInstance().getInstanceId();
        System.out.println("IID " + FirebaseInstanceId.getInstance().getClass() + " " + ((com.google.firebase.iid.InstanceIdResult) t.getResult()).getToken());
        AppRun.settle(8000);
        for (ShadowLog.LogItem it : ShadowLog.getLogs()) if (it.tag != null && (it.tag.toLowerCase().contains("fire") || it.tag.contains("Instance"))) System.out.println("LOG " + it);
    }
}
