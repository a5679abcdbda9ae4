/*
 * Tests that the unlimited code call returns PNG bytes of the asked width, and returns error JSON
 * bytes when the request is refused.
 */
package utils.component.miniapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.jupiter.api.Test;

import weixin.WeixinApiStub;

class QrcodeUtilTest {

    @Test
    void codeImageHasTheAskedWidth() throws Exception {
        WeixinApiStub.start();
        // The arguments are scene, page, width, auto colour, line colour, transparent background,
        // and token. The nulls leave auto colour off and the line colour unset.
        byte[] png = QrcodeUtil.getWxaCodeUnlimit("room=1", "pages/index", 280, false, null, true, "qrcode-token");
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        assertEquals(280, image.getWidth());
        // Asking for a transparent background gives an image with an alpha channel.
        assertTrue(image.getColorModel().hasAlpha());
        // An empty scene yields JSON error bytes rather than an image, so callers must check the
        // bytes before reading them as a picture.
        byte[] error = QrcodeUtil.getWxaCodeUnlimit("", "pages/index", null, null, null, null, "qrcode-token");
        assertEquals(41030, new ObjectMapper().readTree(error).get("errcode").getIntValue());
    }
}
