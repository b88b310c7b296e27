/*
 * Copies the temperature, scale and level extras of each battery broadcast it receives into the
 * BatteryState given at construction, where getPercent and StorageMonitor read them.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

final class BatteryReceiver extends BroadcastReceiver {
    final BatteryState batteryState;

    BatteryReceiver(BatteryState batteryState){
        this.batteryState=batteryState;
    }

    @Override
    public void onReceive(Context context, Intent intent){
        // A missing extra becomes 0, and a zero scale makes getPercent report 0.
        batteryState.temperature=
                intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        batteryState.scale=intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        batteryState.level=intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
    }
}
