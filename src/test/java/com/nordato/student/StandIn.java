package com.nordato.student;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordato.student.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The stand-in server of stubs/, started once for the test run on a free port of 127.0.0.1, and
 * the settings that point the app at it (read when HttpMethods is first used).
 */
public final class StandIn {
    public static final StandInServer SERVER;
    private static final AtomicInteger PHONES = new AtomicInteger(10000000);

    static {
        try {
            SERVER = StandInServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("student.api.base", SERVER.baseUrl());
        System.setProperty("student.upload.url", SERVER.baseUrl() + "uploadPics.ashx");
    }

    private StandIn() {
    }

    /** Idles the main looper until the condition holds: replies arrive from OkHttp's threads. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stand-in's reply");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts to an endpoint of the stand-in the way the app does: params in the query string. */
    public static JsonObject call(String endpoint, String... params) {
        try {
            StringBuilder query = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection con = (HttpURLConnection) new URL(SERVER.baseUrl() + endpoint + ".ashx" + query).openConnection();
            con.setRequestMethod("POST");
            try (InputStream in = con.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        return "139" + PHONES.incrementAndGet();
    }

    /** Registers the phone (password "123456") and returns the Reg reply. */
    public static JsonObject register(String phone) {
        call("GetVerifyCode", "phone", phone);
        return call("Reg", "city", "", "phone", phone, "pwd", "123456", "vCode", SERVER.codeSentTo(phone));
    }

    /** Registers a new user and stores its session as a login does; returns the Reg reply. */
    public static JsonObject signedIn(Context context) {
        return signedIn(context, newPhone());
    }

    public static JsonObject signedIn(Context context, String phone) {
        JsonObject reg = register(phone);
        Utils.putValue(context, "UID", reg.get("UID").getAsString());
        Utils.putValue(context, "TOKEN", reg.get("Token").getAsString());
        Utils.putValue(context, "t", "0");
        return reg;
    }

    /** Joins the room with that number for the signed-in user and stores it as entering it does. */
    public static String joined(Context context, String roomIDDF) {
        String uid = Utils.getValue(context, "UID");
        String token = Utils.getValue(context, "TOKEN");
        call("AddedRoom", "uid", uid, "roomIDDF", roomIDDF, "Token", token, "t", "0");
        for (com.google.gson.JsonElement room : call("GetMyClassrooms", "uid", uid, "Token", token).getAsJsonArray("Lists")) {
            JsonObject r = room.getAsJsonObject();
            if (roomIDDF.equals(r.get("roomIDDF").getAsString())) {
                Utils.putValue(context, "roomID", r.get("roomID").getAsString());
                Utils.putValue(context, "roomIDDF", roomIDDF);
                return r.get("roomID").getAsString();
            }
        }
        throw new AssertionError("room " + roomIDDF + " not joined");
    }
}
