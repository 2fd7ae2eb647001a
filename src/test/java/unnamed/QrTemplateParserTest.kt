/*
 * parse reads lines the way a scan is read: the lines go through QrTemplateParser.handlers in
 * order, the first template they match parses them, and the result is null if none matches. The
 * last test drives notifyResult through the parser's shared stopped and resultReported flags. It
 * sets both flags itself first and leaves stopped false at the end, since the flags outlive any
 * one test.
 */
package unnamed

import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** D1: a scanned device label is read by the first template whose layout it has. */
class QrTemplateParserTest {

    private fun parse(vararg lines: String): QrCodeResult? =
        QrTemplateParser.handlers.firstOrNull { QrTemplateParser.matchesTemplate(lines.toList(), it) }
            ?.let { QrTemplateParser.parseTemplate(it, lines.toList()) }

    @Test
    fun readsEachLabelLayout() {
        // A single line reads as the serial alone.
        assertEquals("D12345678", parse("D12345678")!!.deviceSerial)
        parse("D12345678", "ABCDEF")!!.let {
            assertEquals("D12345678", it.deviceSerial)
            assertEquals("ABCDEF", it.verifyCode)
        }
        assertEquals("CS-C6N-A0", parse("D12345678", "ABCDEF", "CS-C6N-A0")!!.deviceType)
        // A leading address line moves the serial, code and type down one line each.
        assertEquals("ABCDEF", parse("www.example.com", "D12345678", "ABCDEF", "CS-C6N-A0")!!.verifyCode)
        // Semicolon-separated key=value fields; the bare GL field fills ext.gl, while tap stays
        // null.
        parse("SN=D12345678;VC=ABCDEF;GL")!!.let {
            assertEquals("ABCDEF", it.verifyCode)
            assertEquals("GL", it.ext!!.gl)
            assertNull(it.ext!!.tap)
        }
        // The colon form gives the type first and then the serial.
        assertEquals("DS-PD2", parse("DT:DS-PD2:Q98765432")!!.deviceType)
    }

    @Test
    fun refusesContentOfNoLayout() {
        assertNull(parse("hello world"))
        // A lowercase verify code is the only difference from the two-line case above, and it is
        // enough for no template to match.
        assertNull(parse("D12345678", "abcdef"))
        // Without the SN field, the semicolon layout does not match.
        assertNull(parse("VC=ABCDEF;MD=X"))
        // The colon form does not match without its serial part.
        assertNull(parse("DT:DS-PD2"))
    }

    @Test
    fun reportsOnlyTheFirstResultUntilReset() {
        val seen = ArrayList<String>()
        val listener = object : ScanResultListener {
            override fun onParsed(codeResult: QrCodeResult) {
                seen.add(codeResult.deviceSerial)
            }
        }
        QrTemplateParser.stopped = false
        QrTemplateParser.resultReported = false
        // The first result is reported and sets resultReported, so the second result is dropped.
        QrTemplateParser.notifyResult(listener, QrCodeResult("A11111111"))
        QrTemplateParser.notifyResult(listener, QrCodeResult("B22222222"))
        assertEquals(listOf("A11111111"), seen)
        assertTrue(QrTemplateParser.resultReported)
        QrTemplateParser.resultReported = false
        // With stopped true, a result is dropped even though resultReported was cleared.
        QrTemplateParser.stopped = true
        QrTemplateParser.notifyResult(listener, QrCodeResult("C33333333"))
        assertFalse(seen.contains("C33333333"))
        // Restores stopped, so later users of the shared parser see it running.
        QrTemplateParser.stopped = false
    }
}
