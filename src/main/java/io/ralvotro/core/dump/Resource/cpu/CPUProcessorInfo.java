package io.ralvotro.core.dump.Resource.cpu;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * /proc/cpuinfo read once: one map per processor block, "key : value" lines split at the first
 * colon. The list is empty when the file cannot be read.
 */
public class CPUProcessorInfo {
    private static CPUProcessorInfo instance;
    private final List<Map<String, String>> cpuInfoList = new ArrayList<>();

    private CPUProcessorInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            Map<String, String> block = new HashMap<>();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    if (!block.isEmpty()) {
                        cpuInfoList.add(block);
                        block = new HashMap<>();
                    }
                    continue;
                }
                int colon = line.indexOf(':');
                if (colon > 0) {
                    block.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            if (!block.isEmpty()) {
                cpuInfoList.add(block);
            }
        } catch (IOException e) {
            // Not readable on this device: no processor entries.
        }
    }

    public static synchronized CPUProcessorInfo getInstance() {
        if (instance == null) {
            instance = new CPUProcessorInfo();
        }
        return instance;
    }

    public List<Map<String, String>> getCpuInfoList() {
        return cpuInfoList;
    }
}
