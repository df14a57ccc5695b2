package com.cyleren.android.ads.util;

/**
 * Background task: a(Object...) runs off the main thread, a(Object) gets its result on the main
 * thread.
 */
public abstract class AsyncTask {
    protected abstract Object a(Object... objArr);

    protected void a(Object obj) {
    }

    public final void execute(Object... objArr) {
        new android.os.AsyncTask<Object, Void, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                return AsyncTask.this.a(params);
            }

            @Override
            protected void onPostExecute(Object result) {
                AsyncTask.this.a(result);
            }
        }.execute(objArr);
    }
}
