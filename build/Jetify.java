// Build step: rewrites the Android libraries still built on the old support library (SmartRefreshLayout) to androidx,
// as Gradle's Jetifier does. Run as a single-file program: java -cp <jetifier-processor> build/Jetify.java IN OUT
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        File in = new File(args[0]), out = new File(args[1]);
        out.mkdirs();
        Set<FileMapping> files = new HashSet<>();
        for (File aar : in.listFiles((dir, name) -> name.endsWith(".aar"))) {
            File to = new File(out, aar.getName());
            if (!to.exists() || to.lastModified() < aar.lastModified()) files.add(new FileMapping(aar, to));
        }
        if (files.isEmpty()) return;
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
                .transform2(files, true, false);
    }
}
