/*
 * Lists ARouter's route-table classes from the test class path instead of from dex files. It asks
 * the class loader for every resource matching the package's directory, reading plain directories
 * and jars alike. It gathers the fully qualified names of the .class files directly inside that
 * directory into a set, so a class found twice is listed once.
 */
package vip.jpark.app.shop;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

/**
 * Host side of ARouter's route scan. On a device ARouter.init lists the route tables by reading the
 * APK's dex files; under Robolectric there are none, so the same classes are listed from the class
 * path.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        // Each class path root holding the package yields one URL, so classes spread over several
        // directories and jars are all found.
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // URL paths are percent-encoded (a space is %20), so they are decoded before use
                // as a file path.
                File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).listFiles();
                // listFiles gives null for anything that is not a readable directory; that root is
                // skipped.
                if (files == null) continue;
                for (File f : files) {
                    if (f.getName().endsWith(".class")) {
                        // Six characters is the length of ".class", so "Foo.class" becomes
                        // packageName + ".Foo".
                        names.add(packageName + "." + f.getName().substring(0, f.getName().length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String n = entries.nextElement().getName();
                    // The indexOf test drops subpackages: with path "a/b", "a/b/C.class" has no
                    // slash after index 4 and is kept, while "a/b/c/D.class" has one at index 5
                    // and is skipped.
                    if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
