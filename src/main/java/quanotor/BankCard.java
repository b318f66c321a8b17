/*
 * Plain record of nine public string fields describing a card, with no behavior of its own.
 */
package quanotor;

@KeepAnnotations.Keep
public class BankCard {
    public String bankCodeEn;
    public String cardLabel;
    public String channelID;
    public String dayLimit;
    public String logo;
    public String phoneEnd;
    public String singleLimit;
    public String subTitle;
    public String title;
}
