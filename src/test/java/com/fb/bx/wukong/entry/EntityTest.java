/*
 * Checks both directions of the entity layer. decode undoes a request's bxjson parameter, Base64
 * first and then DES in ECB mode with PKCS5 padding under BxDes.KEY, and reads the result as JSON
 * so its fields can be asserted. Reply tests feed literal JSON through Parser and check objects,
 * arrays, key spelling and the defaults that remain when keys are missing.
 */
package com.fb.bx.wukong.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.Parser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The request and reply entities as the app uses them: a request's JSON goes out encoded under
 * bxjson, and replies fill their entities through Parser.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityTest {

    /**
     * Mirrors the encoding the entities apply: Base64-decode, DES-decrypt, read as UTF-8, parse.
     * If the entities switch cipher, mode or key, decryption throws or yields text that JSONObject
     * rejects.
     */
    private static JSONObject decode(String bxjson) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(BxDes.KEY.getBytes(StandardCharsets.UTF_8))));
        return new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(bxjson)), StandardCharsets.UTF_8));
    }

    @Test
    public void requestCarriesItsJsonEncodedUnderBxjson() throws Exception {
        DelMyVideoClientEntity entity = new DelMyVideoClientEntity();
        entity.setUid(7);
        entity.setPncode("abc");
        entity.setVid(Arrays.asList(3, 4));

        // The encoded JSON travels as the bxjson URL parameter, not as a body.
        String bxjson = entity.getHttpParams().getUrlParams().get("bxjson");

        JSONObject json = decode(bxjson);
        // The entity sets its own action value; the test only compares it as a string.
        assertEquals("1000206", json.getString("action"));
        assertEquals(7, json.getInt("uid"));
        assertEquals("abc", json.getString("pncode"));
        assertEquals(4, json.getJSONArray("vid").getInt(1));
    }

    @Test
    public void idListsGoOutAsArraysAndReadBackOnce() throws Exception {
        MessageDelClientEntity del = new MessageDelClientEntity();
        del.setMessageid(Arrays.asList(3, 7));
        assertEquals(7, decode(del.getHttpParams().getUrlParams().get("bxjson")).getJSONArray("messageid").getInt(1));
        MessageDelClientEntity back = new MessageDelClientEntity();
        // The entity's own getJson output must parse back; the next line feeds a reply in which
        // the list arrives as a quoted string instead of a JSON array.
        assertTrue(back.parserJson(del.getJson()));
        assertTrue(back.parserJson("{\"messageid\":\"[3, 7]\"}"));
        // After two parses the list is [3, 7], not [3, 7, 3, 7], so each parse replaces the list
        // instead of appending to it.
        assertEquals(Arrays.asList(3, 7), back.getMessageid());
    }

    @Test
    public void aPickedVideoWithItsThumbnailSerializes() throws Exception {
        VideoEntry entry = new VideoEntry("/v.mp4", android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        // ObjectOutputStream throws NotSerializableException if any field of the entry, the bitmap
        // included, cannot be serialized; the test passes only when no exception occurs.
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(entry);
    }

    @Test
    public void replyParsesObjectResultArrayItemsKeyCaseAndDefaults() {
        UserLoginServiceEntity login = Parser.getSingleton().getParserServiceEntity(UserLoginServiceEntity.class,
                "{\"status\":\"2000101\",\"results\":{\"uid\":12,\"pncode\":\"p1\"}}");
        assertEquals(12, login.getResults().getUid());
        assertEquals("p1", login.getResults().getPncode());

        // The key " Message ", with spaces and a capital letter, still reaches getMessage, so
        // Parser trims keys and ignores their case when matching fields.
        VideoServiceEntity videos = Parser.getSingleton().getParserServiceEntity(VideoServiceEntity.class,
                "{\" Message \":\"ok\",\"results\":[{\"vid\":1,\"headImgAbb\":\"h.png\",\"videoType\":2},{\"vid\":2}]}");
        assertEquals("ok", videos.getMessage());
        assertEquals(2, videos.getResults().size());
        assertEquals("h.png", videos.getResults().get(0).getHeadImgAbb());
        assertEquals(2, videos.getResults().get(0).getVideoType());
        // A missing key keeps the constructor's value.
        assertEquals(1, videos.getResults().get(1).getVideoType());

        // From an empty object the status keeps its default string, and results comes back as an
        // empty list rather than null.
        AdvertiseServiceEntity advert = Parser.getSingleton().getParserServiceEntity(AdvertiseServiceEntity.class, "{}");
        assertEquals("4000109", advert.getStatus());
        assertEquals(0, advert.getResults().size());
    }
}
