/*
 * Requests a mini-program code image as Base64 for a scene and page, decodes the PNG, and reads it
 * with ZXing's QR reader. The decoded text must be the page followed by "?scene=" and the
 * URL-encoded scene. A request with neither parameter must fail with code "-1".
 */
package com.calvatro.agent.web;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * R18 小程序码：返回的 Base64 是一张读得出 page 与 scene 的二维码 PNG
 */
class UserApiTest extends AgentTestBase {

    @Test
    void wechatAppQrCode() throws Exception {
        String body = mvc.perform(get("/api/user/getWechatAppQrImgBase64").param("scene", "agent=4541").param("page", "pages/index/index"))
                .andExpect(jsonPath("$.code").value("0")).andReturn().getResponse().getContentAsString();
        // The image comes back as Base64 in data.base64, and the decoded bytes must form a PNG
        // that ImageIO can read.
        byte[] png = Base64.getDecoder().decode(JSON.parseObject(body).getJSONObject("data").getString("base64"));
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new BufferedImageLuminanceSource(ImageIO.read(new ByteArrayInputStream(png)))))).getText();
        // The "=" inside the scene is percent-encoded as %3D, so agent=4541 becomes agent%3D4541.
        assertThat(text).isEqualTo("pages/index/index?scene=agent%3D4541");

        // Without scene and page, the endpoint answers with code "-1" instead of an image.
        mvc.perform(get("/api/user/getWechatAppQrImgBase64")).andExpect(jsonPath("$.code").value("-1"));
    }
}
