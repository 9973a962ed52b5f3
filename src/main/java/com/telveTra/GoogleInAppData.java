/*
 * Builds a lazily created, process-wide catalogue of ten in-app purchase items keyed by product
 * id, each with Korean and English names, an integer price and a pay code. The first
 * sharedGoogleInAppData call constructs the instance, whose constructor fills the map from
 * purchasItemId and then sets each entry's details from literals. Callers look items up with
 * getItemIdData and get the shared, mutable entry object.
 */
package com.telveTra;

import java.util.HashMap;

public class GoogleInAppData
{
  static GoogleInAppData m_instance = null;

  /**
   * initData fetches each entry by repeating these literal ids, so renaming one here without its
   * matching get leaves that get returning null and the next field assignment throwing
   * NullPointerException.
   */
  static String[] purchasItemId = { "spaf_10gold", "spaf_55gold", "spaf_115gold", "spaf_600gold", "spaf_1300gold", "spaf_100coin", "spaf_550coin", "spaf_1150coin", "spaf_6000coin", "spaf_13000coin" };

  HashMap<String, PurchasItemData> m_purchasItemDataMap = new HashMap<>();

  public static GoogleInAppData sharedGoogleInAppData()
  {
    if (m_instance == null)
      m_instance = new GoogleInAppData();

    return m_instance;
  }

  public GoogleInAppData()
  {
    initData();
  }

  public void initData()
  {
    // Each id first gets an entry holding only its id; a repeated id would replace the earlier
    // entry.
    for (int i = 0; i < purchasItemId.length; i++) {
      this.m_purchasItemDataMap.put(purchasItemId[i], new PurchasItemData(purchasItemId[i]));
    }

    // For example, spaf_10gold ends with price 1; isConsume is never set here, so it stays false
    // for every item.
    PurchasItemData item10Gold = this.m_purchasItemDataMap.get("spaf_10gold");
    item10Gold.itemName_ko = "10골드";
    item10Gold.itemName_en = "10gold";
    item10Gold.itemPrice = 1;
    item10Gold.itemPayCode = "17446001";

    PurchasItemData item55Gold = this.m_purchasItemDataMap.get("spaf_55gold");
    item55Gold.itemName_ko = "55골드";
    item55Gold.itemName_en = "55gold";
    item55Gold.itemPrice = 5;
    item55Gold.itemPayCode = "17446002";

    PurchasItemData item115Gold = this.m_purchasItemDataMap.get("spaf_115gold");
    item115Gold.itemName_ko = "115골드";
    item115Gold.itemName_en = "115gold";
    item115Gold.itemPrice = 10;
    item115Gold.itemPayCode = "17446003";

    PurchasItemData item600Gold = this.m_purchasItemDataMap.get("spaf_600gold");
    item600Gold.itemName_ko = "600골드";
    item600Gold.itemName_en = "600gold";
    item600Gold.itemPrice = 50;
    item600Gold.itemPayCode = "17446004";

    PurchasItemData item1300Gold = this.m_purchasItemDataMap.get("spaf_1300gold");
    item1300Gold.itemName_ko = "1300골드";
    item1300Gold.itemName_en = "1300gold";
    item1300Gold.itemPrice = 100;
    item1300Gold.itemPayCode = "17446005";

    PurchasItemData item100Coin = this.m_purchasItemDataMap.get("spaf_100coin");
    item100Coin.itemName_ko = "100코인";
    item100Coin.itemName_en = "100coin";
    item100Coin.itemPrice = 1;
    item100Coin.itemPayCode = "17446006";

    PurchasItemData item550Coin = this.m_purchasItemDataMap.get("spaf_550coin");
    item550Coin.itemName_ko = "550코인";
    item550Coin.itemName_en = "550coin";
    item550Coin.itemPrice = 5;
    item550Coin.itemPayCode = "17446007";

    PurchasItemData item1150Coin = this.m_purchasItemDataMap.get("spaf_1150coin");
    item1150Coin.itemName_ko = "1150코인";
    item1150Coin.itemName_en = "1150coin";
    item1150Coin.itemPrice = 10;
    item1150Coin.itemPayCode = "17446008";

    PurchasItemData item6000Coin = this.m_purchasItemDataMap.get("spaf_6000coin");
    item6000Coin.itemName_ko = "6000코인";
    item6000Coin.itemName_en = "6000coin";
    item6000Coin.itemPrice = 50;
    item6000Coin.itemPayCode = "17446009";

    PurchasItemData item13000Coin = this.m_purchasItemDataMap.get("spaf_13000coin");
    item13000Coin.itemName_ko = "13000코인";
    item13000Coin.itemName_en = "13000coin";
    item13000Coin.itemPrice = 100;
    item13000Coin.itemPayCode = "17446010";
  }

  /**
   * Returns null for any id outside the ten listed, including a null id.
   */
  public PurchasItemData getItemIdData(String itemId)
  {
    return this.m_purchasItemDataMap.get(itemId);
  }

  /**
   * As a non-static inner class, an entry can only be created through an enclosing GoogleInAppData
   * instance.
   */
  public class PurchasItemData
  {
    public String itemId;
    public String itemName_ko;
    public String itemName_en;
    public int itemPrice;
    public String itemPayCode;
    public boolean isConsume;

    public PurchasItemData(String _itemId)
    {
      this.itemId = _itemId;
    }
  }
}
