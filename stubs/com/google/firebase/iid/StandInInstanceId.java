// Stand-in for the one call of Firebase's client (firebase-iid 20.1.5, served and otherwise used as it is) that needs
// Google's servers: FirebaseInstanceId.getInstanceId(). Everything else is the library's own FirebaseInstanceId.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.UUID;

/**
 * getInstanceId() answers from the device: the id and token are made once and kept in the "fcm_standin" preferences,
 * as the token the push service would have handed out.
 */
class StandInInstanceId extends FirebaseInstanceId {
    StandInInstanceId(FirebaseApp app, Subscriber subscriber, UserAgentPublisher userAgentPublisher,
                      HeartBeatInfo heartBeatInfo, FirebaseInstallationsApi installations) {
        super(app, subscriber, userAgentPublisher, heartBeatInfo, installations);
    }

    @Override
    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = zza().getApplicationContext().getSharedPreferences("fcm_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        String token = prefs.getString("token", null);
        if (id == null || token == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
            token = id + ":" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).putString("token", token).apply();
        }
        final String resultId = id;
        final String resultToken = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return resultId;
            }

            @Override
            public String getToken() {
                return resultToken;
            }
        });
    }
}
