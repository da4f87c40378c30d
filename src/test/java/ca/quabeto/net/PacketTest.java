/*
 * Writes packets through the header streams and reads them back the way a receiver does: a
 * BasePacket reads the common header, PacketFactory.getPacket picks the concrete packet from it,
 * and that packet reads the rest from the same stream. The helpers write and read are the two
 * halves of this round trip.
 */
package ca.quabeto.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.quabeto.io.NativeDataInputStream;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceBufferInputStream;
import ca.quabeto.io.TraceBufferOutputStream;
import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

/** Packets through the header streams, as the proxy connection reads and writes them. */
class PacketTest {

  /** The header format of ProxyConnection.getStreams. */
  private static final NativeFormat HEADER = new NativeFormat(NativeFormat.UTF8);

  private static byte[] write(Packet p) throws Exception {
    TraceBufferOutputStream out = new TraceBufferOutputStream(16);
    p.write(HEADER.getDataOutput(out));
    return out.toByteArray();
  }

  private static Packet read(byte[] b) throws Exception {
    NativeDataInputStream in = HEADER.getDataInput(new TraceBufferInputStream(null, b));
    BasePacket base = new BasePacket();
    base.read(in);
    Packet p = PacketFactory.getPacket(base);
    p.read(in);
    // A position equal to the length shows that the header and body consumed exactly the bytes
    // written, no more and no fewer.
    assertEquals(b.length, in.getPosition());
    return p;
  }

  @Test
  void initHeaderAndBodyReadBack() throws Exception {
    InitPacket init = new InitPacket("ca.quabeto.db.ProxyWdbsqle");
    init.setEnc("Cp1252");
    init.low = true;
    init.setState(3);
    init.setuserInfo(-7);
    byte[] b = write(init);
    ByteBuffer be = ByteBuffer.wrap(b);
    // ByteBuffer reads big-endian by default. The header starts with BasePacket.ID, the packet
    // type and the total length, at offsets 0, 4 and 8.
    assertEquals(BasePacket.ID, be.getInt(0));
    assertEquals(Packet.INIT, be.getInt(4));
    assertEquals(b.length, be.getInt(8));

    InitPacket p = (InitPacket) read(b);
    assertEquals(b.length, p.length());
    // Options, version and ieee are never set in this test; they come back from the packet's own
    // defaults.
    assertEquals(Packet.OPTIONS, p.getOptions());
    assertEquals(3, p.getState());
    assertEquals(-7, p.getuserInfo());
    assertEquals(Packet.VERSION, p.getVersion());
    assertTrue(p.low && p.ieee);
    assertEquals("Cp1252", p.getEnc());
    assertEquals("ca.quabeto.db.ProxyWdbsqle", p.getProxy());
  }

  @Test
  void wrongIdOrTypeIsRefused() throws Exception {
    byte[] b = write(new CtrlPacket(4));
    NativeDataInputStream in = HEADER.getDataInput(new TraceBufferInputStream(null, b));
    // AckPacket refuses the bytes of a CtrlPacket with PacketTypeException.
    assertThrows(PacketTypeException.class, () -> new AckPacket().read(in));
    // Zeroing the first byte breaks the ID, so the generic read fails with PacketException.
    b[0] = 0;
    assertThrows(PacketException.class, () -> read(b));
  }
}
