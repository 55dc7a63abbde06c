// Stand-in for the one call of Firebase's client (firebase-iid 20.1.5, served and otherwise used as it is) that needs
// Google's servers: FirebaseInstanceId.getInstanceId(), whose token comes from Google Play services and the FCM backend,
// neither of which can be reached here. The manifest names this registrar in place of com.google.firebase.iid.Registrar.
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.events.Subscriber;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Arrays;
import java.util.List;

/**
 * Registers FirebaseInstanceId with the same dependencies as the library's registrar, made as {@link StandInInstanceId}.
 */
public class StandInInstanceIdRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        Component<FirebaseInstanceId> instanceId = Component.builder(FirebaseInstanceId.class)
                .add(Dependency.required(FirebaseApp.class))
                .add(Dependency.required(Subscriber.class))
                .add(Dependency.required(UserAgentPublisher.class))
                .add(Dependency.required(HeartBeatInfo.class))
                .add(Dependency.required(FirebaseInstallationsApi.class))
                .factory(container -> new StandInInstanceId(container.get(FirebaseApp.class), container.get(Subscriber.class),
                        container.get(UserAgentPublisher.class), container.get(HeartBeatInfo.class),
                        container.get(FirebaseInstallationsApi.class)))
                .alwaysEager()
                .build();
        return Arrays.asList(instanceId, LibraryVersionComponent.create("fire-iid", "20.1.5"));
    }
}
