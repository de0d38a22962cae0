/* Stand-in for the WeChat mini-program API client (not served, WeChat can't be reached): draws the QR code locally. */
package com.calvatro.weixin.mp.core;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.EnumMap;
import java.util.Map;

import static com.google.zxing.BarcodeFormat.QR_CODE;

/**
 * 小程序码。The image is a plain QR code of "page?scene=..." (page optional, scene URL-encoded),
 * drawn with zxing instead of being fetched from WeChat.
 */
public final class WechatAppApi {

    /** 宽度（像素），同微信接口的默认值 */
    private static final int WIDTH = 430;

    private WechatAppApi() {
    }

    /**
     * 生成小程序码 PNG，返回 Base64（不带 data: 前缀）。参数：scene（必填）、page
     */
    public static String getWxaCodeUnlimitBse64(JSONObject param) throws IOException {
        String scene = param.getString("scene");
        if (scene == null) {
            throw new IllegalArgumentException("scene 不能为空");
        }
        String page = param.getString("page");
        String content = (page == null ? "" : page) + "?scene=" + URLEncoder.encode(scene, "UTF-8");

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, QR_CODE, WIDTH, WIDTH, hints);
        } catch (WriterException e) {
            throw new IOException("二维码生成失败 QR encoding failed", e);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        MatrixToImageWriter.writeToStream(matrix, "PNG", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
