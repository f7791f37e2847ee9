package com.pribevan.xsb;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no dex files, so ARouter's ClassUtils.getFileNameByPackageName finds no
 * route classes (DexFile.entries() throws NPE). This shadow lists the classes of ARouter's
 * generated-routes package from the test class path instead, so ARouter.init() registers
 * every ARouter$$Root/Providers/Interceptors class the usual way.
 * Registered for all tests in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        try {
            Enumeration<URL> urls = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files == null) continue;
                    for (File f : files) {
                        if (f.getName().endsWith(".class")) {
                            names.add((ROUTES + "/" + f.getName()).replace('/', '.').replaceAll("\\.class$", ""));
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (JarEntry e : Collections.list(jar.entries())) {
                        String n = e.getName();
                        if (n.startsWith(ROUTES + "/") && n.endsWith(".class")) {
                            names.add(n.replace('/', '.').replaceAll("\\.class$", ""));
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new RuntimeException(e);
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }
}
