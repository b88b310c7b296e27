/*
 * Keeps InfoReports for CPU, memory, each storage volume and the battery, and refreshes their
 * StorageSize values on demand. The constructor builds the list. refreshValues reads current
 * figures for each report type, stores them through addIfChanged, and passes only the changed
 * CacheEntry types to the listener. The mount and removal callbacks add or drop SD card reports
 * and then refresh. The entries list is the shared state, and every method that walks it after
 * construction locks on the list itself. listener must be assigned before the first refresh that
 * finds a change.
 */
package in.syrino.android_cleaner.core.cleaners;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.base.app.logging.util.DebugLog;

import in.syrino.android_cleaner.core.ColorScheme;
import in.syrino.android_cleaner.core.SizeFormatter;
import in.syrino.android_cleaner.core.SizeUnit;
import in.syrino.android_cleaner.core.StatsListener;
import in.syrino.android_cleaner.core.model.CacheEntry;
import in.syrino.android_cleaner.core.model.InfoGroup;
import in.syrino.android_cleaner.core.model.InfoReport;
import in.syrino.android_cleaner.core.model.StorageSize;
import in.syrino.android_cleaner.core.model.StorageType;
import in.syrino.android_cleaner.core.model.ValueFormat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class StorageMonitor implements MediaEventListener {
    /**
     * Walked and changed under a lock on this list in refreshValues, onMounted and onRemoved.
     */
    public final List<InfoReport> entries = new ArrayList<InfoReport>();
    private final Context context;
    public final MediaEventReceiver receiver;
    public final BatteryState batteryMonitor;
    public StatsListener listener;

    /**
     * These hold the cumulative /proc/stat tick sums from the previous readCpuValues call. They
     * start at 0, so the first reading covers everything counted since boot.
     */
    private double prevUserTime;
    private double prevSystemTime;
    private double prevTotalTime;

    // Mount points from the dev_mount lines of /system/etc/<fileName>, or null if it can't be read
    private static List<String> readVoldMounts(String fileName){
        List<String> mounts=null;
        TextUtils.SimpleStringSplitter splitter=new TextUtils.SimpleStringSplitter(' ');
        try{
            mounts=new ArrayList<String>();
            BufferedReader reader=new BufferedReader(
                    new FileReader(
                            Environment.getRootDirectory().getAbsolutePath()+"/etc/"+fileName)
                    , 2048);
            try{
                String line=reader.readLine();
                while(line!=null){
                    splitter.setString(line.trim());
                    // Lines look like "dev_mount sdcard /mnt/sdcard auto ...": the label is
                    // skipped and the third token, the mount point, is kept, so "/mnt/sdcard" is
                    // added.
                    if(splitter.next().equals("dev_mount")){
                        splitter.next();
                        mounts.add(splitter.next());
                    }
                    line=reader.readLine();
                }
            }finally{
                reader.close();
            }
        }catch(Exception e){
            // Any failure, including a missing file, discards partial results and returns null,
            // which makes collectStorageEntries try the other file.
            mounts=null;
        }
        return mounts;
    }

    /**
     * Builds storage reports for the primary external storage if mounted, for each vold mount
     * point that is a distinct volume, and for the data directory unless the primary storage
     * already counts as internal.
     */
    private List<InfoReport> collectStorageEntries(){
        List<InfoReport> reports=new ArrayList<InfoReport>();
        boolean hasInternalSearched=false;
        boolean isMounted=
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Stays empty when nothing is mounted; every path then starts with it and is compared
        // against a size of 0.
        String externalStoragePath="";
        long externalStorageSize=0;
        List<String> externalStoragePaths=readVoldMounts("vold.fstab");
        if(externalStoragePaths==null)
            externalStoragePaths=readVoldMounts("vold.conf");

        if(isMounted){
            externalStoragePath=Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            externalStorageSize=availableBytes(externalStoragePath);
            boolean isRemovable=Environment.isExternalStorageRemovable();
            StorageType type=
                    isRemovable?StorageType.SDCARD_INFO:StorageType.INTERNAL_STORAGE;
            // Non-removable primary storage is reported as internal, so the data directory report
            // at the end is skipped.
            if(!isRemovable)
                hasInternalSearched=true;
            InfoReport report=createStorageEntry(type);
            report.putExtra("path", externalStoragePath);
            reports.add(report);
        }

        if(externalStoragePaths!=null){
            for(String path : externalStoragePaths){
                if(path.equals(externalStoragePath))
                    continue;
                File file=new File(path);
                // Only mount points that exist as directories the app can both read and write are
                // reported.
                if(!file.isDirectory() || !file.canRead() || !file.canWrite())
                    continue;
                long size=availableBytes(path);
                // Treated as the same volume as the primary external storage
                if(path.startsWith(externalStoragePath)){
                    // A path under the primary storage with exactly the same free space is treated
                    // as the same volume. For example, /mnt/sdcard/external_sd showing the same
                    // free bytes as /mnt/sdcard is skipped, while a different free figure makes it
                    // a separate SD card report.
                    if(size==externalStorageSize)
                        continue;
                }
                InfoReport report=createStorageEntry(StorageType.SDCARD_INFO);
                report.putExtra("path", path);
                reports.add(report);
            }
        }

        if(!hasInternalSearched){
            InfoReport report=createStorageEntry(StorageType.INTERNAL_STORAGE);
            report.putExtra("path", Environment.getDataDirectory().getAbsolutePath());
            reports.add(report);
        }
        return reports;
    }

    private static long availableBytes(String path){
        StatFs stats=new StatFs(path);
        // The cast makes the multiplication long: 4096-byte blocks times 1,000,000 free blocks is
        // 4,096,000,000, more than an int can hold.
        return stats.getBlockSize()*(long)stats.getAvailableBlocks();
    }


    /**
     * Builds entries in display order: CPU, RAM, the storage volumes, then battery. In each report
     * the currentSection is the whole, the primary sizes are the used parts and the secondary
     * sizes the rest. Totals that never change, such as the CPU and battery 100, are set here.
     */
    public StorageMonitor(Context context){
        this.context=context;
        this.receiver=new MediaEventReceiver(context,this);
        this.batteryMonitor=new BatteryState(context);

        if(entries.isEmpty()){
            InfoReport report;
            StorageSize size;
            report=new InfoReport(context, StorageType.PROC_INFO, InfoGroup.HARDWARE);
            size=new StorageSize(context, CacheEntry.CPU_USER);
            size.format=ValueFormat.PERCENT;
            report.addPrimary(size);
            size=new StorageSize(context, CacheEntry.CPU_SYSTEM);
            size.format=ValueFormat.PERCENT;
            report.addPrimary(size);
            size=new StorageSize(context, CacheEntry.CPU_IDLE);
            size.format=ValueFormat.PERCENT;
            report.addSecondary(size);
            size=new StorageSize(context, CacheEntry.CPU_TOTAL);
            size.format=ValueFormat.PERCENT;
            // The CPU total stays at 100 percent because readCpuValues never updates it.
            size.tracked=false;
            size.value=100.0f;
            report.currentSection=size;
            entries.add(report);

            report=new InfoReport(context, StorageType.RAM_INFO, InfoGroup.HARDWARE);
            // Total memory is the currentSection, and readMemoryValues overwrites its value on
            // each refresh.
            size=new StorageSize(context, CacheEntry.MEMORY_TOTAL);
            size.format=ValueFormat.BYTES;
            size.tracked=false;
            report.currentSection=size;
            size=new StorageSize(context, CacheEntry.MEMORY_FREE);
            size.format=ValueFormat.BYTES;
            report.addSecondary(size);
            size=new StorageSize(context, CacheEntry.MEMORY_USED);
            size.format=ValueFormat.BYTES;
            report.addPrimary(size);
            entries.add(report);
            entries.addAll(collectStorageEntries());

            report=new InfoReport(context, StorageType.BATTERY_INFO, InfoGroup.BATTERY);
            report.mode= ColorScheme.COLOR_ORANGE;
            size=new StorageSize(context, CacheEntry.BATTERY_LEVEL);
            size.format=ValueFormat.PERCENT;
            report.addPrimary(size);
            size=new StorageSize(context, CacheEntry.BATTERY_LEVEL_TOTAL);
            size.format=ValueFormat.PERCENT;
            size.tracked=false;
            size.value=100.0f;
            report.currentSection=size;
            // refreshValues fills this with 100 minus the charge percent.
            size=new StorageSize(context, CacheEntry.BATTERY_LEVEL_USED);
            size.format=ValueFormat.PERCENT;
            size.tracked=false;
            report.addSecondary(size);
            // Filled with the broadcast temperature divided by 10, because the battery extra is in
            // tenths of a degree Celsius.
            size=new StorageSize(context, CacheEntry.BATTERY_TEMP);
            size.format=ValueFormat.TEMPERATURE;
            size.tracked=true;
            report.addSecondary(size);
            entries.add(report);
        }
    }

    /**
     * Gives every storage report the same shape: total as currentSection, free as secondary and
     * used as primary. readStorageValues looks up exactly these CacheEntry keys.
     */
    private InfoReport createStorageEntry(StorageType type){
        InfoReport report=new InfoReport(context, type, InfoGroup.STORAGE);
        StorageSize size=new StorageSize(context, CacheEntry.SPACE_TOTAL);
        size.tracked=false;
        report.currentSection=size;
        report.addSecondary(new StorageSize(context, CacheEntry.SPACE_FREE));
        report.addPrimary(new StorageSize(context, CacheEntry.SPACE_USED));
        return report;
    }

    /**
     * Walks every report under the entries lock, collects the CacheEntry types whose values
     * changed and sends them to the listener with the report's key. A report with no changes sends
     * nothing, and an unknown report type throws IllegalArgumentException.
     */
    public void refreshValues(){
        synchronized(entries){
            for(InfoReport report : entries){
                UUID key=report.key;

                List<CacheEntry> values;
                switch(report.type){
                    case PROC_INFO:
                        values=readCpuValues(report);
                        break;
                    case RAM_INFO:
                        values=readMemoryValues(report);
                        break;
                    case SDCARD_INFO:
                        // SD card and internal reports read the path stored when the report was
                        // created, whereas ROM_INFO always reads the data directory.
                        values=readStorageValues(report, report.getExtra("path"));
                        break;
                    case BATTERY_INFO:
                        values=new ArrayList<CacheEntry>();
                        StorageSize percent=report.getPrimary(CacheEntry.BATTERY_LEVEL);
                        StorageSize percentUsed=report.getSecondary(
                                CacheEntry.BATTERY_LEVEL_USED);
                        StorageSize temperature=report.getSecondary(CacheEntry.BATTERY_TEMP);
                        // For example, level 45 on scale 100 gives 45 percent charged and a
                        // percentLeft of 55. Before the first broadcast the two read 0 and 100.
                        float percentLeft=100.0f - batteryMonitor.getPercent();
                        addIfChanged(percent, batteryMonitor.getPercent(), values);
                        addIfChanged(percentUsed, percentLeft, values);
                        addIfChanged(
                                temperature, batteryMonitor.temperature/10.0f, values);
                        break;
                    case INTERNAL_STORAGE:
                        values=readStorageValues(report, report.getExtra("path"));
                        break;
                    case ROM_INFO:
                        values=readStorageValues(report, Environment.getDataDirectory()
                                .getPath());
                        break;
                    default:
                        throw new IllegalArgumentException(
                                "Unhandled case: "+report.type.name());
                }
                if(!values.isEmpty())
                    listener.onValuesChanged(key, values);
            }
        }
    }

    /**
     * Total comes from the first line of /proc/meminfo, free from ActivityManager's availMem, and
     * used is their difference. For example, "MemTotal: 2048000 kB" splits into MemTotal:, 2048000
     * and kB, and the number is converted using the unit parsed from kB.
     */
    private List<CacheEntry> readMemoryValues(InfoReport report){
        ArrayList<CacheEntry> values=new ArrayList<CacheEntry>();
        try{
            BufferedReader reader=new BufferedReader(new FileReader("/proc/meminfo"));
            try{
                String[] tokens=reader.readLine().split("\\s+");
                ActivityManager.MemoryInfo mi=new ActivityManager.MemoryInfo();
                ActivityManager activityManager=
                        (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(mi);

                long total=SizeFormatter.convertSize(Long.valueOf(tokens[1]),
                        SizeUnit.fromSuffix(tokens[2]));
                long free=mi.availMem;
                long used=total-free;

                addIfChanged(report.currentSection, total, values);
                addIfChanged(report.getSecondary(CacheEntry.MEMORY_FREE), free, values);
                addIfChanged(report.getPrimary(CacheEntry.MEMORY_USED), used, values);
            }catch(IOException e){
                DebugLog.log("Ignored exception: "+e.getLocalizedMessage());
            }finally{
                try{
                    reader.close();
                }catch(IOException e){
                }
            }
        }catch(FileNotFoundException e){
            DebugLog.log("Ignored exception: "+e.getLocalizedMessage());
        }
        return values;
    }

    // CPU usage since the previous call, from the aggregate "cpu" line of /proc/stat
    private List<CacheEntry> readCpuValues(InfoReport report){
        ArrayList<CacheEntry> values=new ArrayList<CacheEntry>();
        try{
            BufferedReader reader=new BufferedReader(new FileReader("/proc/stat"));
            try{
                // The fields after the cpu label are user, nice, system, idle, iowait, irq,
                // softirq, steal and guest ticks. User time counts user plus nice, and total sums
                // all nine.
                String[] tokens=reader.readLine().trim().split("\\s+");
                double user=Double.parseDouble(tokens[1])+Double.parseDouble(tokens[2]);
                double system=Double.parseDouble(tokens[3]);
                double total=
                        Double.parseDouble(tokens[1])+Double.parseDouble(tokens[2])
                                +Double.parseDouble(tokens[3])+Double.parseDouble(tokens[4])
                                    +Double.parseDouble(tokens[5])
                                +Double.parseDouble(tokens[6])+Double.parseDouble(tokens[7])
                                +Double.parseDouble(tokens[8])+Double.parseDouble(tokens[9]);
                // Differences from the previous call give each share over the interval. For
                // example, total rising from 1000 to 1200, with user up 50 and system up 30, gives
                // 25 percent user, 15 percent system and 60 percent idle.
                double diffUser=Math.abs(user-prevUserTime);
                double diffSystem=Math.abs(system-prevSystemTime);
                double diffTotal=Math.abs(total-prevTotalTime);

                // Saved before the percentages are computed, so the next call measures from this
                // reading.
                prevUserTime=user;
                prevSystemTime=system;
                prevTotalTime=total;

                int userCpuPercent=(int)(100*diffUser/diffTotal);
                int systemCpuPercent=(int)(100*diffSystem/diffTotal);
                int idleCpuPercent=100-systemCpuPercent-userCpuPercent;
                // If user and system together come to more than 100, user gives up the excess so
                // that the three still sum to 100.
                if(idleCpuPercent<0){
                    userCpuPercent+=idleCpuPercent;
                    idleCpuPercent=0;
                }
                addIfChanged(report.getPrimary(CacheEntry.CPU_USER), userCpuPercent, values);
                addIfChanged(
                        report.getPrimary(CacheEntry.CPU_SYSTEM), systemCpuPercent, values);
                addIfChanged(
                        report.getSecondary(CacheEntry.CPU_IDLE), idleCpuPercent, values);
            }catch(IOException e){
                DebugLog.log("Ignored exception: "+e.getLocalizedMessage());
            }finally{
                try{
                    reader.close();
                }catch(IOException e){
                }
            }
        }catch(FileNotFoundException e){
            DebugLog.log("Ignored exception: "+e.getLocalizedMessage());
        }
        return values;
    }

    /**
     * Reads total, available and used bytes for the path through StatFs and records those that
     * changed in the report's total, free and used sizes.
     */
    private static List<CacheEntry> readStorageValues(InfoReport entry, String path){
        ArrayList<CacheEntry> values=new ArrayList<CacheEntry>();
        long total, free, used;
        long blockSize;
        StatFs statFs;

        try{
            statFs=new StatFs(path);
        }catch(Exception e){
            return values;
        }

        blockSize=statFs.getBlockSize();
        total=blockSize*(long)statFs.getBlockCount();
        free=blockSize*(long)statFs.getAvailableBlocks();
        used=total-free;

        addIfChanged(entry.currentSection, total, values);
        addIfChanged(entry.getSecondary(CacheEntry.SPACE_FREE), free, values);
        addIfChanged(entry.getPrimary(CacheEntry.SPACE_USED), used, values);
        return values;
    }


    /**
     * Stores the new value and records the size's type only when it differs from the stored value,
     * so each refresh reports only the changes since the previous refresh. Long byte counts and
     * int percents are widened to float here.
     */
    private static void addIfChanged(StorageSize entry, float field,
            List<CacheEntry> values){
        if(entry.value!=field){
            values.add(entry.type);
            entry.value=field;
        }
    }

    /**
     * Both receivers must be registered when this runs, because Context.unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not.
     */
    public void unregisterReceivers(){
        batteryMonitor.context.unregisterReceiver(batteryMonitor.receiver);
        receiver.context.unregisterReceiver(receiver);
    }

    @Override
    public void onMounted(){
        synchronized(entries){
            List<InfoReport> newEntries=collectStorageEntries();
            scanNewDevicesLoop:
            for(InfoReport entry : newEntries){
                if(entry.type!=StorageType.SDCARD_INFO)
                    continue;
                boolean alreadyHave=false;
                for(InfoReport currentEntry : entries){
                    String path=currentEntry.getExtra("path");
                    if(!path.equals(entry.getExtra("path")))
                        continue;
                    alreadyHave=true;
                    break;
                }
                if(!alreadyHave){
                    entries.add(entry);
                    listener.onReportAdded(entry);
                    break scanNewDevicesLoop;
                }
            }
        }
        refreshValues();
    }

    @Override
    public void onRemoved(String path){
        synchronized(entries){
            scanLostDevicesLoop:
            for(InfoReport entry : entries){
                String entryPath=entry.getExtra("path");
                if(!entryPath.equals(path))
                    continue;

                UUID key=entry.key;
                // The key is matched by reference, not by equals.
                for(InfoReport finderEntry : entries){
                    if(finderEntry.key!=key)
                        continue;
                    entries.remove(finderEntry);
                    break;
                }
                listener.onReportRemoved(key);
                // Leaving the outer loop right after the removal matters, because the for-each
                // would throw ConcurrentModificationException on its next step over the changed
                // list.
                break scanLostDevicesLoop;
            }
        }
        refreshValues();
    }
}
