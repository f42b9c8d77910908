/*
 * A plain stand-in for the drone, a device, so the app's code can run on this machine.
 * It listens where the drone does (UDP 14559, 14556, 17555, 17455, 14999; TCP 16886, 16887,
 * 14558 with 4-byte big-endian length frames; SFTP through Apache MINA SSHD), answers each
 * command with the reply the app's handlers parse, and keeps a small flight state so the 9001
 * status packets follow take-off and landing. After it answers `exit`, `svs<n>` or `swb<n>` on
 * 16887 it closes the app's 16887 links, as the drone's video service ends there or restarts
 * with the new setting. It is not the drone's software.
 * Run: java standin.DroneStandIn [bindAddress=127.0.0.1] [sftpPort=22] [mediaDir=temp folder]
 */
package standin;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DroneStandIn {
    public static final int CONTROL = 14559, BINARY = 14556, FOLLOW = 17555, ALT = 17455, EMERGENCY = 14999;
    public static final int CAMERA_CONTROL = 16886, CAMERA = 16887, COMMAND_TCP = 14558;
    // Neither is 1.0.0, the version the app holds for a drone it has not heard yet.
    public static final String SNAV_VERSION = "1.1.3", SYSTEM_VERSION = "1.0.2";
    // MP4 file-type box: enough for a file that says what it is; the stand-in has no real video.
    static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private final String host;
    private final int sftpPort;
    private File media;
    private SshServer sshd;
    private volatile boolean running;
    private final List<Closeable> sockets = new CopyOnWriteArrayList<>();
    private final Map<Integer, SocketAddress> peers = new ConcurrentHashMap<>();
    private final Map<Integer, DatagramSocket> udpSockets = new ConcurrentHashMap<>();
    private final Map<Socket, Integer> tcpClients = new ConcurrentHashMap<>();
    private final Map<Integer, String> lastCommands = new ConcurrentHashMap<>();
    private final Map<String, Long> lastLogs = new ConcurrentHashMap<>();
    private final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

    // flight state: flight_state_info 1 ready, 2 taking off, 4 flying; drone_state 0 = no error
    private int flightState = 1, roll, pitch, thrust = 500, shots;
    private float height, x, y, battery = 7.9f;
    private boolean gps = true, saveToSd;
    private String wifiMode = "5", wifiName, wifiPassword, lastStick;

    public DroneStandIn() {
        this("127.0.0.1", 22, null);
    }

    /** @param media the SFTP root; null means a new temp folder. Filled with sample media if empty. */
    public DroneStandIn(String host, int sftpPort, File media) {
        this.host = host;
        this.sftpPort = sftpPort;
        this.media = media;
    }

    public static void main(String[] args) throws Exception {
        final DroneStandIn drone = new DroneStandIn(args.length > 0 ? args[0] : "127.0.0.1",
                args.length > 1 ? Integer.parseInt(args[1]) : 22, args.length > 2 ? new File(args[2]) : null);
        drone.start();
        Runtime.getRuntime().addShutdownHook(new Thread(drone::stop));
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        running = true;
        if (media == null) {
            media = Files.createTempDirectory("drone-media").toFile();
        }
        fillMedia();
        InetAddress address = InetAddress.getByName(host);
        for (final int port : new int[]{CONTROL, BINARY, FOLLOW, ALT, EMERGENCY}) {
            final DatagramSocket socket = new DatagramSocket(new InetSocketAddress(address, port));
            sockets.add(socket);
            udpSockets.put(port, socket);
            daemon(() -> receiveUdp(socket, port));
        }
        for (final int port : new int[]{CAMERA_CONTROL, CAMERA, COMMAND_TCP}) {
            final ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(address, port));
            sockets.add(server);
            daemon(() -> accept(server, port));
        }
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost(host);
        sshd.setPort(sftpPort);
        SimpleGeneratorHostKeyProvider keys = new SimpleGeneratorHostKeyProvider(); // kept in memory
        keys.setAlgorithm("RSA"); // JSch 0.1.55 verifies ssh-rsa host keys
        sshd.setKeyPairProvider(keys);
        // Only linaro/linaro logs in. A new key provider is made on each start, so the host key
        // can change between runs.
        sshd.setPasswordAuthenticator((user, password, session) -> "linaro".equals(user) && "linaro".equals(password));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(media.toPath()));
        sshd.start();
        System.out.println("drone stand-in on " + host + ", SFTP port " + sftpPort + ", media " + media);
    }

    public synchronized void stop() {
        running = false;
        for (Closeable socket : sockets) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        sockets.clear();
        try {
            if (sshd != null) {
                sshd.stop(true);
            }
        } catch (IOException ignored) {
        }
    }

    /** Sends text (e.g. "8004", "9101", "4001,...") to the app socket that last wrote to this UDP port. */
    public void sendToApp(int port, String text) throws IOException {
        SocketAddress peer = peers.get(port);
        if (peer != null) {
            udpSockets.get(port).send(new DatagramPacket(text.getBytes(StandardCharsets.US_ASCII), text.length(), peer));
        }
    }

    /** Every command received except the stick stream and TCP heartbeats, as "port text". */
    public List<String> getCommands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    /** Closes the app's connections to a TCP port, as the drone does when it drops a link. */
    public void dropTcp(int port) throws IOException {
        for (Map.Entry<Socket, Integer> client : tcpClients.entrySet()) {
            if (client.getValue() == port) {
                client.getKey().close();
            }
        }
    }

    public String getLastCommand(int port) {
        return lastCommands.get(port);
    }

    /** The last `1000,r,p,y,t,0` text, or the last 14556 packet in hex. */
    public synchronized String getLastStick() {
        return lastStick;
    }

    public synchronized int getFlightState() {
        return flightState;
    }

    public synchronized float getHeight() {
        return height;
    }

    public synchronized void setBattery(float volts) {
        battery = volts;
    }

    public synchronized String getWifiName() {
        return wifiName;
    }

    public synchronized String getWifiPassword() {
        return wifiPassword;
    }

    public File getMediaDir() {
        return media;
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task, "drone-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    private void receiveUdp(DatagramSocket socket, int port) {
        byte[] buffer = new byte[2048];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                peers.put(port, packet.getSocketAddress());
                for (String reply : handle(port, decode(port, packet))) {
                    socket.send(new DatagramPacket(reply.getBytes(StandardCharsets.US_ASCII), reply.length(),
                            packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return; // closed by stop()
            }
        }
    }

    /** 14556 packets become hex; int16 little-endian arrays on 17555 ({4102|5002, ...}) become text. */
    private static String decode(int port, DatagramPacket packet) {
        byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
        ByteBuffer shorts = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        StringBuilder text = new StringBuilder();
        if (port == BINARY) {
            for (byte b : data) {
                text.append(String.format("%02X", b));
            }
        } else if (port == FOLLOW && data.length >= 4 && data.length % 2 == 0
                && (shorts.getShort(0) == 4102 || shorts.getShort(0) == 5002)) {
            while (shorts.hasRemaining()) {
                text.append(text.length() == 0 ? "" : ",").append(shorts.getShort());
            }
        } else {
            text.append(new String(data, StandardCharsets.US_ASCII).trim());
        }
        return text.toString();
    }

    private void accept(ServerSocket server, int port) {
        while (running) {
            try {
                final Socket client = server.accept();
                sockets.add(client);
                tcpClients.put(client, port);
                daemon(() -> serveTcp(client, port));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** net/TcpClient frames: 4-byte big-endian length, then the text; a reply is one write. */
    private void serveTcp(Socket client, int port) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            while (running) {
                int length = in.readInt();
                // A negative length or one over 65536 ends this link, not just this frame.
                if (length < 0 || length > 65536) {
                    break;
                }
                byte[] text = new byte[length];
                in.readFully(text);
                String command = new String(text, StandardCharsets.ISO_8859_1).trim();
                for (String reply : handle(port, command)) {
                    byte[] bytes = reply.getBytes(StandardCharsets.ISO_8859_1);
                    out.write(ByteBuffer.allocate(4 + bytes.length).putInt(bytes.length).put(bytes).array());
                    out.flush();
                }
                if (port == CAMERA && (command.equals("exit") || command.startsWith("svs") || command.startsWith("swb"))) {
                    dropTcp(CAMERA); // the video service ends, or restarts with the new setting
                }
            }
        } catch (IOException ignored) {
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
            sockets.remove(client);
            tcpClients.remove(client);
        }
    }

    private synchronized List<String> handle(int port, String command) {
        List<String> replies = Collections.emptyList();
        try {
            if (port == CAMERA || port == CAMERA_CONTROL) {
                replies = Collections.singletonList(camera(command));
            } else if (port == FOLLOW) {
                replies = follow(command);
            } else if (port == CONTROL || port == COMMAND_TCP || port == EMERGENCY) {
                replies = drone(command.split(","));
            }
        } catch (RuntimeException e) {
            System.out.println("drone " + port + ": cannot read " + command + ": " + e);
        }
        boolean stick = port == BINARY || command.startsWith("1000,");
        boolean repeats = stick || command.equals("heartbeat") || command.startsWith("8001");
        if (stick) {
            lastStick = command;
        } else if (!command.equals("heartbeat")) {
            lastCommands.put(port, command);
            commands.add(port + " " + command);
        }
        // Repeating traffic is logged at most once per 5 s for each port and first four
        // characters; for example, "8001" polls on 14559 share one key.
        String key = port + command.substring(0, Math.min(4, command.length()));
        long now = System.currentTimeMillis();
        Long logged = lastLogs.get(key);
        if (!repeats || logged == null || now - logged >= 5000) {
            if (repeats) {
                lastLogs.put(key, now);
            }
            System.out.println("drone " + port + " <- " + command + (replies.isEmpty() ? "" : " -> " + replies)
                    + (repeats ? " (repeats; logged every 5 s)" : ""));
        }
        return replies;
    }

    /** Replies as ControlActivity.processData and the settings/calibration/update screens parse them. */
    private List<String> drone(String[] fields) {
        // Codes not listed get no reply. 1000 updates roll, pitch and thrust only when at least
        // five fields arrive, and its fourth field is not read.
        switch (fields[0]) {
            case "1000":
                if (fields.length > 4) {
                    roll = Integer.parseInt(fields[1].trim());
                    pitch = Integer.parseInt(fields[2].trim());
                    thrust = Integer.parseInt(fields[4].trim());
                }
                return Collections.emptyList();
            case "1001":
                if (flightState == 1) {
                    flightState = 2;
                    height = x = y = 0;
                }
                return reply("2001");
            case "1002":
                land();
                return reply("2002");
            case "8003":
                land();
                return reply("9003");
            case "1003":
                x = y = 0;
                return reply("2003");
            case "1004":
            case "1202":
            case "1203":
                return reply("2" + fields[0].substring(1));
            case "1100":
            case "1101":
            case "1110":
                return reply("2" + fields[0].substring(1) + "," + (fields.length > 1 ? fields[1].trim() : ""));
            case "1025":
                // 1025 gets no reply. The name is the first field exactly as sent, and the
                // password rejoins every later field with commas, so 1025,a,b,c gives the name a
                // and the password b,c.
                wifiName = fields.length > 1 ? fields[1] : "";
                wifiPassword = fields.length > 2 ? String.join(",", Arrays.copyOfRange(fields, 2, fields.length)) : "";
                return Collections.emptyList();
            case "1026":
                return reply("2026," + wifiMode);
            case "1027":
            case "1028":
                wifiMode = fields[0].equals("1027") ? "5" : "2";
                return reply("2" + fields[0].substring(1));
            case "1103":
            case "1104":
                gps = fields[0].equals("1103");
                return reply("2" + fields[0].substring(1), "9" + fields[0].substring(1));
            case "1008":
                return resultLater("2008", "9110");
            case "1009":
                return resultLater("2009", "9111");
            case "1201":
                return resultLater("2201", "9201");
            case "8001":
                return reply(status());
            case "8002":
                // Both version replies are fixed constants, whatever has been sent before.
                return reply("9002," + SNAV_VERSION);
            case "8010":
                return reply("9010," + SYSTEM_VERSION);
            case "8008":
            case "8009":
                return reply("9" + fields[0].substring(1));
            case "8013":
            case "8015":
                // Storage is fixed at 14.8G and 7.2G for both codes.
                return reply("9" + fields[0].substring(1) + ",14.8G,7.2G");
            case "8014":
                return reply("9014,1");
            default:
                return Collections.emptyList();
        }
    }

    private static List<String> reply(String... replies) {
        return Arrays.asList(replies);
    }

    /**
     * A calibration takes a moment: the ack goes at once, the result (",1" passed on the ground,
     * ",0" failed in the air) to the control port when done.
     */
    private List<String> resultLater(String ack, String code) {
        // For 1008 in the air (state 2 or 4), 2008 goes back at once and 9110,0 follows about 300
        // ms later; on the ground the result is 9110,1. It reaches the app only if some app has
        // already written to 14559.
        final String result = code + (flightState == 1 ? ",1" : ",0");
        daemon(() -> {
            try {
                Thread.sleep(300);
                sendToApp(CONTROL, result);
            } catch (InterruptedException | IOException ignored) {
            }
        });
        return reply(ack);
    }

    private void land() {
        flightState = 1;
        height = 0;
    }

    /** One 9001 packet a poll (~1 s): take-off climbs 1 m a packet to 3 m, then the sticks move it. */
    private String status() {
        if (flightState == 2) {
            height += 1;
            // Starting from 0 m, three polls give 1, 2 and 3 m, and the third of these sets state
            // 4.
            flightState = height >= 3 ? 4 : 2;
        } else if (flightState == 4) {
            // In flight, thrust 750 climbs 1 m a poll and 250 sinks 1 m, never below 0.5 m; a roll
            // or pitch of 200 moves 1 unit a poll.
            height = Math.max(0.5f, height + (thrust - 500) / 250f);
            x += roll / 200f;
            y += pitch / 200f;
        }
        if (flightState != 1) {
            // Unless the state is ready, the battery drops 0.01 V a poll, from 7.9 down to a floor
            // of 6.6. Both error fields and drone_state are always 0, and GPS is one fixed point
            // or "off".
            battery = Math.max(6.6f, battery - 0.01f);
        }
        return String.format(Locale.US, "9001,battery_info:%.2f,xyz_info:%.2f:%.2f:%.2f,sonar_info:%.2f,"
                        + "flight_state_info:%d,drone_state_error:0:0,gps_info:%s,drone_state:0",
                battery, x, y, height, height, flightState, gps ? "22.543100:113.951300" : "off");
    }

    /** Camera replies "<command>:0" as ControlActivity.processTCPData splits them; heartbeats are echoed. */
    private String camera(String command) {
        if (command.equals("heartbeat")) {
            return command;
        } else if (command.startsWith("start")) {
            return "start:0";
        } else if (command.startsWith("sd")) {
            saveToSd = command.equals("sd1");
        } else if (command.startsWith("cont")) {
            // Plain "cont" still takes one picture: "0" + "" parses as 0 and the loop runs at
            // least once, while "cont3" parses as 3 and takes three.
            int count = Integer.parseInt("0" + command.substring(4).trim());
            for (int i = 0; i < Math.max(1, count); i++) {
                writeMedia(saveToSd ? "/media/sdcard" : "", "pic", new Date(), ++shots);
            }
        } else if (command.equals("st")) {
            writeMedia(saveToSd ? "/media/sdcard" : "", "vid", new Date(), ++shots);
        }
        // Every camera command except heartbeat and start is answered "<command>:0", including
        // commands this class does not know.
        return command + ":0";
    }

    /** 5002 (start follow) gets a tracking box, 4102 (pick) candidate boxes, in the 640x360 frame. */
    private static List<String> follow(String command) {
        if (command.startsWith("5002")) {
            // The boxes are fixed and do not depend on any coordinates the app sent.
            return reply("5102,260,100,120,160");
        } else if (command.startsWith("4102")) {
            return reply("4001,2,100,80,120,160,380,90,110,150");
        }
        return Collections.emptyList();
    }

    /** /camera_super/{pic,vid}/<yyyyMMdd>/ for today and yesterday, the same under /media/sdcard, and /tmp. */
    private void fillMedia() throws IOException {
        new File(media, "tmp").mkdirs();
        // A folder that already has camera_super is left as it is, so a media folder given on the
        // command line keeps its files.
        if (new File(media, "camera_super").exists()) {
            return;
        }
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        for (String root : new String[]{"", "/media/sdcard"}) {
            for (int i = 1; i <= 2; i++) {
                // i = 1 is yesterday and i = 2 today, so yesterday gets pictures 1 and 3 and video
                // 1, and today gets pictures 2 and 4 and video 2.
                Date date = new Date(now - (2 - i) * day);
                writeMedia(root, "pic", date, i);
                writeMedia(root, "pic", date, i + 2);
                writeMedia(root, "vid", date, i);
            }
        }
    }

    /** <name>.jpg or <name>.mp4 plus <name>_small.jpg, with names like 2024-01-02_103000_1 (the app reads the date from the first 10 characters). */
    private void writeMedia(String root, String kind, Date date, int index) {
        File dir = new File(media, root + "/camera_super/" + kind + "/" + new SimpleDateFormat("yyyyMMdd").format(date));
        String name = new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(date) + "_" + index;
        dir.mkdirs();
        try {
            if (kind.equals("vid")) {
                Files.write(new File(dir, name + ".mp4").toPath(), MP4);
            } else {
                writeJpeg(new File(dir, name + ".jpg"), 320, 180, index);
            }
            writeJpeg(new File(dir, name + "_small.jpg"), 80, 45, index);
        } catch (IOException e) {
            System.out.println("drone stand-in: cannot write media in " + dir + ": " + e);
        }
    }

    private static void writeJpeg(File file, int width, int height, int index) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(index * 0.17f, 0.6f, 0.9f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.fillOval(width / 4, height / 4, width / 2, height / 2);
        g.dispose();
        ImageIO.write(image, "jpg", file);
    }
}
