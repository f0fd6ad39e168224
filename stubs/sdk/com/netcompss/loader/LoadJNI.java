// Stand-in for the ffmpeg4android transcoder (native ffmpeg), which can't be had here: run()
// writes the file that the command names last from its -i input, unchanged.
package com.netcompss.loader;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class LoadJNI {

    public void run(String[] args, String workFolder, Context context) throws IOException {
        int in = Arrays.asList(args).indexOf("-i");
        if (in < 0 || in + 1 >= args.length) {
            throw new IOException("no -i input in " + Arrays.toString(args));
        }
        InputStream from = new FileInputStream(args[in + 1]);
        OutputStream to = new FileOutputStream(args[args.length - 1]);
        byte[] buf = new byte[8192];
        for (int n; (n = from.read(buf)) > 0; ) {
            to.write(buf, 0, n);
        }
        from.close();
        to.close();
    }
}
