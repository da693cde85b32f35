// Stand-in for Luban's OnCompressListener: reports the compression of one picture.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
