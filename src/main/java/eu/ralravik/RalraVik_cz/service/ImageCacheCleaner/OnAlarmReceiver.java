package eu.ralravik.RalraVik_cz.service.ImageCacheCleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** receiver fired once a day by the alarm, starts cleaning of the image cache
 * need be registered by TaskAlarm.registerService(), can be registered everywhere
 * must be declarated inside manifest
 */
public class OnAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
         // Only starts the service. The once-per-week limit is enforced inside
         // TaskCleanFilesService, so daily triggers are cheap.
         context.startService(new Intent(context, TaskCleanFilesService.class));
    }
}
