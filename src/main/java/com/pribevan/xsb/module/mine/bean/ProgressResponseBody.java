/*
 * Wraps an OkHttp ResponseBody so that reading it reports download progress to
 * NetworkStateManager. The constructor reports the total length once. source wraps the delegate's
 * source on first use and caches the wrapper, and every read through that wrapper reports the
 * running byte count, the total and whether the end has been reached.
 */
package com.pribevan.xsb.module.mine.bean;

import com.pribevan.xsb.network.NetworkStateManager;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * @Description: 下载进度的Response
 */
public class ProgressResponseBody extends ResponseBody {
    private ResponseBody delegate;//实际的待包装响应体
    private BufferedSource bufferedSource;//包装完成的Source
    private long totalLength;//总字节长度


    /**
     * 构造函数，赋值
     *
     * @param responseBody 待包装的响应体
     */
    public ProgressResponseBody(ResponseBody responseBody) {
        delegate = responseBody;
        // contentLength returns -1 when the length is unknown, and listeners then receive that -1
        // here and in every later progress call.
        totalLength = responseBody.contentLength();
        NetworkStateManager.getInstance().notifyListeners(totalLength);

    }


    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Caching the wrapper matters: wrapping again would start a new bytesRead counter at zero
        // and report wrong progress.
        if (null == bufferedSource) {
            //包装Source使其支持进度回调
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }

        return bufferedSource;
    }

    /**
     * 包装Source使其支持进度回调
     *
     * @param source 原Source
     * @return 包装后的Source
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // Listeners are notified on every read, including the final one that returns -1.
                // Example: reads of 8192 and 4000 bytes, then -1, report 8192, 12192 and 12192,
                // and only the last call is flagged as done.
                long read = super.read(sink, byteCount);
                //增加当前读取的字节数，读取完成时read返回-1
                bytesRead += read != -1 ? read : 0;
                //回调，如果contentLength()不知道长度，会返回-1
                NetworkStateManager.getInstance().notifyListeners(bytesRead, totalLength, read == -1);
                return read;
            }
        };
    }
}
