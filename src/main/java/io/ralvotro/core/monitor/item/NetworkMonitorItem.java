package io.ralvotro.core.monitor.item;

import io.ralvotro.core.monitor.MonitorItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds network counters in twelve slots, four per connection type (total, mobile, undefined),
 * each group ordered receive bytes, transmit bytes, receive packets, transmit packets. items keeps
 * the stored values and itemUsages the derived ones. A -1 in either array marks a slot that has
 * not been filled.
 */
public class NetworkMonitorItem implements MonitorItem {

    /**
     * receive total Bytes
     */
    private static final int RB = 0;

    /***
     * transmit total Bytes
     */
    private static final int TB = 1;

    /***
     * mobile receive total Bytes
     */
    private static final int MRB = 4;

    /**
     * Packet slots have no constant of their own. Each one sits two slots after its bytes slot, so
     * RB + 2 is trp and MTB + 2 is mtp.
     */
    private static final int MTB = 5;

    /**
     * The undefined group starts at 8, after the total group at 0 and the mobile group at 4.
     */
    private static final int URB = 8;

    private static final int UTB = 9;

    /**
     * Label for Network connectivity type
     */
    public String[] label = {"trb", "ttb", "trp", "ttp", "mrb", "mtb", "mrp", "mtp", "urb", "utb", "urp", "utp"}; // 각 아이템에 대한 label
    /**
     * Individual Network Usage Value for MakeJson
     * trb : total receive Bytes
     * ttb : total transmit Bytes
     * trp : total receive Packets
     * ttp : total transmit Packets
     * mrb : mobile receive Bytes
     * mtb : mobile transmit Bytes
     * mrp : mobile receive Packets
     * mtp : mobile transmit Packets
     * urb : undefined receive Bytes
     * utb : undefined transmit Bytes
     * urp : undefined receive Packets
     * utp : undefined transmit Packets
     */
    public long[] items = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}; // 각 아이템에 대한 값
    /**
     * Individual Network Usage Integer Value for MakeJson
     */
    public int[] itemUsages = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}; // 각 아이템에 대한 Usage 값
    /**
     * 생성자에서 init()을 호출하여 items, itemUsages 배열의 값을 -1로 초기화합니다.
     */
    public NetworkMonitorItem() {
        // init() resets slots up to label.length, so label, items and itemUsages must all keep the
        // same length of twelve.
        init();
    }

    /**
     * 해당하는 인덱스의 아이템 값을 반환합니다.
     *
     * @param index value
     * @return 아이템 값
     */
    private long getNetworkItem(int index) {
        // index must be 0 to 11; any other value throws ArrayIndexOutOfBoundsException.
        return items[index];
    }
    /**
     * 해당하는 인덱스에 아이템 값을 저장합니다.
     *
     * @param index value
     */
    private void setNetworkItem(int index, long num) {
        this.items[index] = num;
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(mrb)
     *
     * @return 아이템 값
     */
    public long getMrb() {
        return getNetworkItem(MRB);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(mrb)
     *
     * @return 아이템 값
     */
    public int getMrbUsage() {
        return itemUsages[MRB];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(mrp)
     *
     * @return 아이템 값
     */
    public long getMrp() {
        // mrp is index 6, two slots after mrb.
        return getNetworkItem(MRB + 2);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(mrp)
     *
     * @return 아이템 값
     */
    public int getMrpUsage() {
        return itemUsages[MRB + 2];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(mtb)
     *
     * @return 아이템 값
     */
    public long getMtb() {
        return getNetworkItem(MTB);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(mtb)
     *
     * @return 아이템 값
     */
    public int getMtbUsage() {
        return itemUsages[MTB];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(mtp)
     *
     * @return 아이템 값
     */
    public long getMtp() {
        return getNetworkItem(MTB + 2);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(mtp)
     *
     * @return 아이템 값
     */
    public int getMtpUsage() {
        return itemUsages[MTB + 2];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(trb)
     *
     * @return 아이템 값
     */
    public long getTrb() {
        return getNetworkItem(RB);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(trb)
     *
     * @return 아이템 값
     */
    public int getTrbUsage() {
        return itemUsages[RB];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(trp)
     *
     * @return 아이템 값
     */
    public long getTrp() {
        return getNetworkItem(RB + 2);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(trp)
     *
     * @return 아이템 값
     */
    public int getTrpUsage() {
        return itemUsages[RB + 2];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(ttb)
     *
     * @return 아이템 값
     */
    public long getTtb() {
        return getNetworkItem(TB);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(ttb)
     *
     * @return 아이템 값
     */
    public int getTtbUsage() {
        return itemUsages[TB];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(ttp)
     *
     * @return 아이템 값
     */
    public long getTtp() {
        return getNetworkItem(TB + 2);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(ttp)
     *
     * @return 아이템 값
     */
    public int getTtpUsage() {
        return itemUsages[TB + 2];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(urb)
     *
     * @return 아이템 값
     */
    public long getUrb() {
        return getNetworkItem(URB);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(urb)
     *
     * @return 아이템 값
     */
    public int getUrbUsage() {
        return itemUsages[URB];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(urp)
     *
     * @return 아이템 값
     */
    public long getUrp() {
        return getNetworkItem(URB + 2);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(urp)
     *
     * @return 아이템 값
     */
    public int getUrpUsage() {
        return itemUsages[URB + 2];
    }
    /**
     * 해당하는 인덱스의 아이템 사용률 값을 반환합니다.
     *
     * @param index value
     * @return 아이템 값
     */
    public int getUsage(int index) {
        // index must be 0 to 11 and follows the label order.
        return itemUsages[index];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(utb)
     *
     * @return 아이템 값
     */
    public long getUtb() {
        return getNetworkItem(UTB);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(utb)
     *
     * @return 아이템 값
     */
    public int getUtbUsage() {
        return itemUsages[UTB];
    }
    /**
     * Get 해당하는 인덱스의 아이템 값을 반환합니다.(utp)
     *
     * @return 아이템 값
     */
    public long getUtp() {
        return getNetworkItem(UTB + 2);
    }
    /**
     * Get 해당하는 인덱스의 아이템 사용률 값을 반환합니다.(utp)
     *
     * @return 아이템 값
     */
    public int getUtpUsage() {
        return itemUsages[UTB + 2];
    }
    /**
     * items, itemUsages 배열의 값을 label의 길이만큼 전부 -1로 초기화합니다.<br>
     */
    @Override
    public void init() {
        // The loop bound is label.length, so a label array longer than items would throw here.
        for (int i = 0; i < label.length; i++) {
            items[i] = -1L;
            itemUsages[i] = -1;
        }
    }

    @Override
    public boolean isNew() {
        // Only the trb slot is checked. The item counts as new until setTrb stores a non-negative
        // value after construction or init().
        return items[RB] < 0;
    }

    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(mrb)
     */
    public void setMrb(long mrb) {
        setNetworkItem(MRB, mrb);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(mrb)
     */
    public void setMrbUsage(int usage) {
        itemUsages[MRB] = usage;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(mrp)
     */
    public void setMrp(long mrp) {
        setNetworkItem(MRB + 2, mrp);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(mrp)
     */
    public void setMrpUsage(int usage) {
        itemUsages[MRB + 2] = usage;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(mtb)
     */
    public void setMtb(long mtb) {
        setNetworkItem(MTB, mtb);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(mtb)
     */
    public void setMtbUsage(int usage) {
        // MRB + 1 is index 5, the same slot as MTB.
        itemUsages[MRB + 1] = usage;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(mtp)
     */
    public void setMtp(long mtp) {
        setNetworkItem(MTB + 2, mtp);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(mtp)
     */
    public void setMtpUsage(int usage) {
        itemUsages[MTB + 2] = usage;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(trb)
     */
    public void setTrb(long trb) {
        setNetworkItem(RB, trb);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(trb)
     */
    public void setTrbUsage(int usage) {
        itemUsages[RB] = usage;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(trp)
     */
    public void setTrp(long trp) {
        setNetworkItem(RB + 2, trp);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(trp)
     */
    public void setTrpUsage(int usage) {
        itemUsages[RB + 2] = usage;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(ttb)
     */
    public void setTtb(long ttb) {
        setNetworkItem(TB, ttb);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(ttb)
     */
    public void setTtbUsage(int usage) {
        itemUsages[TB] = usage;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(ttp)
     */
    public void setTtp(long ttp) {
        setNetworkItem(TB + 2, ttp);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(ttp)
     */
    public void setTtpUsage(int usage) {
        itemUsages[TB + 2] = usage;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(urb)
     */
    public void setUrb(long urb) {
        setNetworkItem(URB, urb);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(urb)
     */
    public void setUrbUsage(int usage) {
        itemUsages[URB] = usage;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(urp)
     */
    public void setUrp(long urp) {
        setNetworkItem(URB + 2, urp);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(urp)
     */
    public void setUrpUsage(int usage) {
        itemUsages[URB + 2] = usage;
    }
    /**
     * label에 해당하는 아이템의 사용률 값을 저장된 값과 주어진 값의 차이로 설정합니다.
     */
    public void setUsage(String label, long Value) {
        // Every slot whose label equals the argument is updated. An unknown or null label leaves
        // itemUsages unchanged.
        for (int i = 0; i < this.label.length; i++) {
            if (this.label[i].equals(label)) {
                long item = getNetworkItem(i);
                // Usage is the stored value minus Value, so stored 1500 and Value 1000 give 500. A
                // slot still at -1 keeps usage -1 rather than becoming -1 - Value. The difference
                // is cast to int, which keeps only its low 32 bits.
                if (item != -1L)
                    setUsage(i, (int) ((getNetworkItem(i)) - Value));
                else
                    setUsage(i, -1);
            }
        }
    }
    /**
     * Stores the value as given, with no range check; index must be 0 to 11.
     */
    public void setUsage(int index, int time) {
        this.itemUsages[index] = time;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(utb)
     */
    public void setUtb(long utb) {
        setNetworkItem(UTB, utb);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(utb)
     */
    public void setUtbUsage(int usage) {
        itemUsages[UTB] = usage;
    }
    /**
     * Set 해당하는 인덱스에 아이템 값을 저장합니다.(utp)
     */
    public void setUtp(long utp) {
        setNetworkItem(UTB + 2, utp);
    }
    /**
     * Set 해당하는 인덱스에 아이템 사용률 값을 저장합니다.(utp)
     */
    public void setUtpUsage(int usage) {
        itemUsages[UTB + 2] = usage;
    }
    /**
     * JSON 형태로 변환하여 반환합니다.<br>
     * 구조는 toJsonString과 동일합니다.
     *
     * @return 지정된 형식의 JSON
     */
    @Override
    public JSONObject toJson() {
        // If parsing fails, the stack trace is printed and an empty object is returned instead of
        // throwing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(toJsonString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
    @Override
    public JSONArray toJsonArray() {
        return null;
    }
    /**
     * String 형태로 변환합니다. JSON 형태 인식할 수 있게 만듭니다.<br>
     * <ul>
     *     <li>이 때, 이름의 경우 배열 라벨 변수명으로 합니다.</li>
     *     <li>값의 경우 배열의 각 값과 동일하게 만듭니다.</li>
     *     <li>마지막 값의 경우 "라벨 이름" : 값} 형태로 마지막에 }를 붙여 만듭니다.</li>
     * </ul>
     */
    @Override
    public String toJsonString() {
        // Writes itemUsages, not items, keyed by label in array order. With every slot at -1 the
        // output is {"trb":-1,"ttb":-1,...,"utp":-1}. The text is built by hand, so labels must
        // stay plain text that needs no JSON escaping.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (int i = 0; i < this.label.length; i++) {
            builder.append("\"");
            builder.append(label[i]);
            builder.append("\":");
            builder.append(itemUsages[i]);
            // The closing brace follows the last pair and a comma follows every other pair, so no
            // trailing comma is produced.
            if (i == this.label.length - 1) {
                builder.append("}");
            } else
                builder.append(",");
        }

        return builder.toString();
    }
    /**
     * StringBuilder를 사용하여 toLogString을 구현합니다.
     *
     * @return itemUsages 아이템의 현재 상태
     */
    @Override
    public String toLogString() {
        // Produces a leading newline, then one "label : usage" line per slot.
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        for (int i = 0; i < this.label.length; i++) {
            builder.append(label[i]);
            builder.append(" : ");
            builder.append(itemUsages[i]);
            builder.append("\n");
        }
        return builder.toString();
    }
}
