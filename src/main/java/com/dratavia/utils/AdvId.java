/*
 * Gets an advertising id on a new thread and passes it to the callback, so the callback runs off
 * the caller's thread. An id App already holds is reused. Otherwise the Play services advertising
 * id is queried, and a random UUID replaces it when the id is null or the lookup throws. On each
 * path the id is stored with App.setAdvId before the callback gets it.
 */
package com.dratavia.utils;

import com.dratavia.App;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

public class AdvId {

    public static void fetch(Callback callback){
        Thread t = new Thread(() -> {
            if(App.getAdvId() != null) {
                callback.call(App.getAdvId());
                return;
            }
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.getContext());

                String adId = null;
                if (adInfo != null) {
                    adId = adInfo.getId();
                }
                if (adId == null) {
                    adId = UUID.randomUUID().toString();
                    App.setAdvId(adId);
                    callback.call(adId);
                    return;
                }
                App.setAdvId(adId);
                callback.call(adId);
            } catch (Throwable e){
                e.printStackTrace();
                String uuid = UUID.randomUUID().toString();
                App.setAdvId(uuid);
                callback.call(uuid);
            }
        });
        t.start();
    }

    public interface Callback {
        void call(String id);
    }
}
