package com.altetia.hodormobile.data.adapter;

import com.google.gson.Gson;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Response;

/**
 * A non-2xx answer from the app's server. The error body is JSON:
 * {"code": int, "error_description": "...", "data": ...}. It is read without consuming the
 * response's error body, which stays readable through response().
 */
public class HttpException extends retrofit2.HttpException {
    private ErrorBody errorBody;

    public HttpException(Response<?> response) {
        super(response);
    }

    /**
     * Never null: an empty or unreadable body gives an ErrorBody with code 0 and null fields.
     */
    public synchronized ErrorBody getErrorBody() {
        if (errorBody == null) {
            try {
                ResponseBody body = response().errorBody();
                BufferedSource source = body.source();
                source.request(Long.MAX_VALUE);
                errorBody = new Gson().fromJson(source.buffer().clone().readUtf8(), ErrorBody.class);
            } catch (Exception e) {
                errorBody = null;
            }
            if (errorBody == null) {
                errorBody = new ErrorBody();
            }
        }
        return errorBody;
    }

    public static class ErrorBody {
        private int code;
        private String error_description;
        private Object data;

        public int getCode() {
            return code;
        }

        public String getError_description() {
            return error_description;
        }

        public Object getData() {
            return data;
        }

        @Override
        public String toString() {
            return "ErrorBody{" +
                    "code=" + code +
                    ", error_description='" + error_description + '\'' +
                    ", data=" + data +
                    '}';
        }
    }
}
