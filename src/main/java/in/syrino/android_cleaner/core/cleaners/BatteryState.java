/*
 * Holds the latest battery readings written by its BatteryReceiver and turns level and scale into
 * a charge percentage.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class BatteryState{
    public final Context context;
    float temperature=0.0f;
    int scale=0;
    float level=0.0f;
    public final BroadcastReceiver receiver;

    BatteryState(Context context){
        this.context=context;
        receiver=new BatteryReceiver(this);
    }

    public float getPercent(){
        float batteryPercent=0.0f;
        // No scale reported yet
        if(scale!=0){
            // For example, level 45 on scale 100 gives 45.0.
            batteryPercent=(level*100)/scale;
        }
        return batteryPercent;
    }
}
