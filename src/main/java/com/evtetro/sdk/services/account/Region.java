package com.evtetro.sdk.services.account;

import androidx.annotation.Keep;

/**
 * Region represents a country and region which you are providing service.
 */
@Keep
public class Region {

  /**
   * @hide
   */
  public Region() {
    //Empty default constructor
  }

  /**
   * {@value Region#REGION_SRILANKA}
   */public static final String REGION_SRILANKA = "lka";

  /**
   * {@value Region#REGION_BANGLADESH}
   */ public static final String REGION_BANGLADESH = "bgd";

  /**
   * {@value Region#REGION_BHUTAN}
   */  public static final String REGION_BHUTAN = "btn";

  /**
   * {@value Region#REGION_NEPAL}
   */  public static final String REGION_NEPAL = "npl";

  /**
   * {@value Region#REGION_MYANMAR}
   */  public static final String REGION_MYANMAR = "mmr";

  /**
   * {@value Region#REGION_DEFAULT}
   */
  public static final String REGION_DEFAULT = null;

  /**
   * {@value Region#REGION_AFGHANISTAN}
   */
  public static final String REGION_AFGHANISTAN = "AFG";

  /**
   * {@value Region#REGION_AKROTIRI_AND_DHEKELIA}
   */
  public static final String REGION_AKROTIRI_AND_DHEKELIA = "XAD";

  /**
   * {@value Region#REGION_ALAND}
   */
  public static final String REGION_ALAND = "ALA";

  /**
   * {@value Region#REGION_ALBANIA}
   */
  public static final String REGION_ALBANIA = "ALB";

  /**
   * {@value Region#REGION_ALGERIA}
   */
  public static final String REGION_ALGERIA = "DZA";

  /**
   * {@value Region#REGION_AMERICAN_SAMOA}
   */
  public static final String REGION_AMERICAN_SAMOA = "ASM";

  /**
   * {@value Region#REGION_ANDORRA}
   */
  public static final String REGION_ANDORRA = "AND";

  /**
   * {@value Region#REGION_ANGOLA}
   */
  public static final String REGION_ANGOLA = "AGO";

  /**
   * {@value Region#REGION_ANGUILLA}
   */
  public static final String REGION_ANGUILLA = "AIA";

  /**
   * {@value Region#REGION_ANTIGUA_AND_BARBUDA}
   */
  public static final String REGION_ANTIGUA_AND_BARBUDA = "ATG";

  /**
   * {@value Region#REGION_ARGENTINA}
   */
  public static final String REGION_ARGENTINA = "ARG";

  /**
   * {@value Region#REGION_ARMENIA}
   */
  public static final String REGION_ARMENIA = "ARM";

  /**
   * {@value Region#REGION_ARUBA}
   */
  public static final String REGION_ARUBA = "ABW";

  /**
   * {@value Region#REGION_AUSTRALIA}
   */
  public static final String REGION_AUSTRALIA = "AUS";

  /**
   * {@value Region#REGION_AUSTRIA}
   */
  public static final String REGION_AUSTRIA = "AUT";

  /**
   * {@value Region#REGION_AZERBAIJAN}
   */
  public static final String REGION_AZERBAIJAN = "AZE";

  /**
   * {@value Region#REGION_BAHAMAS}
   */
  public static final String REGION_BAHAMAS = "BHS";

  /**
   * {@value Region#REGION_BAHRAIN}
   */
  public static final String REGION_BAHRAIN = "BHR";

  /**
   * {@value Region#REGION_BARBADOS}
   */
  public static final String REGION_BARBADOS = "BRB";

  /**
   * {@value Region#REGION_BELARUS}
   */
  public static final String REGION_BELARUS = "BLR";

  /**
   * {@value Region#REGION_BELGIUM}
   */
  public static final String REGION_BELGIUM = "BEL";

  /**
   * {@value Region#REGION_BELIZE}
   */
  public static final String REGION_BELIZE = "BLZ";

  /**
   * {@value Region#REGION_BENIN}
   */
  public static final String REGION_BENIN = "BEN";

  /**
   * {@value Region#REGION_BERMUDA}
   */
  public static final String REGION_BERMUDA = "BMU";

  /**
   * {@value Region#REGION_BOLIVIA}
   */
  public static final String REGION_BOLIVIA = "BOL";

  /**
   * {@value Region#REGION_BOSNIA_AND_HERZEGOVINA}
   */
  public static final String REGION_BOSNIA_AND_HERZEGOVINA = "BIH";

  /**
   * {@value Region#REGION_BOTSWANA}
   */
  public static final String REGION_BOTSWANA = "BWA";

  /**
   * {@value Region#REGION_BOUVET_ISLAND}
   */
  public static final String REGION_BOUVET_ISLAND = "BVT";

  /**
   * {@value Region#REGION_BRAZIL}
   */
  public static final String REGION_BRAZIL = "BRA";

  /**
   * {@value Region#REGION_BRITISH_INDIAN_OCEAN_TERRITORY}
   */
  public static final String REGION_BRITISH_INDIAN_OCEAN_TERRITORY = "IOT";

  /**
   * {@value Region#REGION_BRITISH_VIRGIN_ISLANDS}
   */
  public static final String REGION_BRITISH_VIRGIN_ISLANDS = "VGB";

  /**
   * {@value Region#REGION_BRUNEI}
   */
  public static final String REGION_BRUNEI = "BRN";

  /**
   * {@value Region#REGION_BULGARIA}
   */
  public static final String REGION_BULGARIA = "BGR";

  /**
   * {@value Region#REGION_BURKINA_FASO}
   */
  public static final String REGION_BURKINA_FASO = "BFA";

  /**
   * {@value Region#REGION_BURUNDI}
   */
  public static final String REGION_BURUNDI = "BDI";

  /**
   * {@value Region#REGION_CAMBODIA}
   */
  public static final String REGION_CAMBODIA = "KHM";

  /**
   * {@value Region#REGION_CAMEROON}
   */
  public static final String REGION_CAMEROON = "CMR";

  /**
   * {@value Region#REGION_CANADA}
   */
  public static final String REGION_CANADA = "CAN";

  /**
   * {@value Region#REGION_CAPE_VERDE}
   */
  public static final String REGION_CAPE_VERDE = "CPV";

  /**
   * {@value Region#REGION_CASPIAN_SEA}
   */
  public static final String REGION_CASPIAN_SEA = "XCA";

  /**
   * {@value Region#REGION_CAYMAN_ISLANDS}
   */
  public static final String REGION_CAYMAN_ISLANDS = "CYM";

  /**
   * {@value Region#REGION_CENTRAL_AFRICAN_REPUBLIC}
   */
  public static final String REGION_CENTRAL_AFRICAN_REPUBLIC = "CAF";

  /**
   * {@value Region#REGION_CHAD}
   */
  public static final String REGION_CHAD = "TCD";

  /**
   * {@value Region#REGION_CHILE}
   */
  public static final String REGION_CHILE = "CHL";

  /**
   * {@value Region#REGION_CHRISTMAS_ISLAND}
   */
  public static final String REGION_CHRISTMAS_ISLAND = "CXR";

  /**
   * {@value Region#REGION_CLIPPERTON_ISLAND}
   */
  public static final String REGION_CLIPPERTON_ISLAND = "XCL";

  /**
   * {@value Region#REGION_COCOS_ISLANDS}
   */
  public static final String REGION_COCOS_ISLANDS = "CCK";

  /**
   * {@value Region#REGION_COLOMBIA}
   */
  public static final String REGION_COLOMBIA = "COL";

  /**
   * {@value Region#REGION_COMOROS}
   */
  public static final String REGION_COMOROS = "COM";

  /**
   * {@value Region#REGION_COSTA_RICA}
   */
  public static final String REGION_COSTA_RICA = "CRI";

  /**
   * {@value Region#REGION_COTE_DIVOIRE}
   */
  public static final String REGION_COTE_DIVOIRE = "CIV";

  /**
   * {@value Region#REGION_CROATIA}
   */
  public static final String REGION_CROATIA = "HRV";

  /**
   * {@value Region#REGION_CUBA}
   */
  public static final String REGION_CUBA = "CUB";

  /**
   * {@value Region#REGION_CURACAO}
   */
  public static final String REGION_CURACAO = "CUW";

  /**
   * {@value Region#REGION_CYPRUS}
   */
  public static final String REGION_CYPRUS = "CYP";

  /**
   * {@value Region#REGION_CZECH_REPUBLIC}
   */
  public static final String REGION_CZECH_REPUBLIC = "CZE";

  /**
   * {@value Region#REGION_DEMOCRATIC_REPUBLIC_OF_THE_CONGO}
   */
  public static final String REGION_DEMOCRATIC_REPUBLIC_OF_THE_CONGO = "COD";

  /**
   * {@value Region#REGION_DENMARK}
   */
  public static final String REGION_DENMARK = "DNK";

  /**
   * {@value Region#REGION_DJIBOUTI}
   */
  public static final String REGION_DJIBOUTI = "DJI";

  /**
   * {@value Region#REGION_DOMINICA}
   */
  public static final String REGION_DOMINICA = "DMA";

  /**
   * {@value Region#REGION_DOMINICAN_REPUBLIC}
   */
  public static final String REGION_DOMINICAN_REPUBLIC = "DOM";

  /**
   * {@value Region#REGION_ECUADOR}
   */
  public static final String REGION_ECUADOR = "ECU";

  /**
   * {@value Region#REGION_EGYPT}
   */
  public static final String REGION_EGYPT = "EGY";

  /**
   * {@value Region#REGION_EQUATORIAL_GUINEA}
   */
  public static final String REGION_EQUATORIAL_GUINEA = "GNQ";

  /**
   * {@value Region#REGION_ERITREA}
   */
  public static final String REGION_ERITREA = "ERI";

  /**
   * {@value Region#REGION_ESTONIA}
   */
  public static final String REGION_ESTONIA = "EST";

  /**
   * {@value Region#REGION_ETHIOPIA}
   */
  public static final String REGION_ETHIOPIA = "ETH";

  /**
   * {@value Region#REGION_FALKLAND_ISLANDS}
   */
  public static final String REGION_FALKLAND_ISLANDS = "FLK";

  /**
   * {@value Region#REGION_FAROE_ISLANDS}
   */
  public static final String REGION_FAROE_ISLANDS = "FRO";

  /**
   * {@value Region#REGION_FINLAND}
   */
  public static final String REGION_FINLAND = "FIN";

  /**
   * {@value Region#REGION_FRANCE}
   */
  public static final String REGION_FRANCE = "FRA";

  /**
   * {@value Region#REGION_FRENCH_GUIANA}
   */
  public static final String REGION_FRENCH_GUIANA = "GUF";

  /**
   * {@value Region#REGION_FRENCH_POLYNESIA}
   */
  public static final String REGION_FRENCH_POLYNESIA = "PYF";

  /**
   * {@value Region#REGION_GABON}
   */
  public static final String REGION_GABON = "GAB";

  /**
   * {@value Region#REGION_GAMBIA}
   */
  public static final String REGION_GAMBIA = "GMB";

  /**
   * {@value Region#REGION_GEORGIA}
   */
  public static final String REGION_GEORGIA = "GEO";

  /**
   * {@value Region#REGION_GERMANY}
   */
  public static final String REGION_GERMANY = "DEU";

  /**
   * {@value Region#REGION_GHANA}
   */
  public static final String REGION_GHANA = "GHA";

  /**
   * {@value Region#REGION_GIBRALTAR}
   */
  public static final String REGION_GIBRALTAR = "GIB";

  /**
   * {@value Region#REGION_GREECE}
   */
  public static final String REGION_GREECE = "GRC";

  /**
   * {@value Region#REGION_GRENADA}
   */
  public static final String REGION_GRENADA = "GRD";

  /**
   * {@value Region#REGION_GUADELOUPE}
   */
  public static final String REGION_GUADELOUPE = "GLP";

  /**
   * {@value Region#REGION_GUAM}
   */
  public static final String REGION_GUAM = "GUM";

  /**
   * {@value Region#REGION_GUATEMALA}
   */
  public static final String REGION_GUATEMALA = "GTM";

  /**
   * {@value Region#REGION_GUERNSEY}
   */
  public static final String REGION_GUERNSEY = "GGY";

  /**
   * {@value Region#REGION_GUINEA}
   */
  public static final String REGION_GUINEA = "GIN";

  /**
   * {@value Region#REGION_BISSAU}
   */
  public static final String REGION_BISSAU = "GNB";

  /**
   * {@value Region#REGION_GUYANA}
   */
  public static final String REGION_GUYANA = "GUY";

  /**
   * {@value Region#REGION_HAITI}
   */
  public static final String REGION_HAITI = "HTI";

  /**
   * {@value Region#REGION_HEARD_ISLAND_AND_MCDONALD_ISLANDS}
   */
  public static final String REGION_HEARD_ISLAND_AND_MCDONALD_ISLANDS = "HMD";

  /**
   * {@value Region#REGION_HONDURAS}
   */
  public static final String REGION_HONDURAS = "HND";

  /**
   * {@value Region#REGION_HONG_KONG}
   */
  public static final String REGION_HONG_KONG = "HKG";

  /**
   * {@value Region#REGION_HUNGARY}
   */
  public static final String REGION_HUNGARY = "HUN";

  /**
   * {@value Region#REGION_ICELAND}
   */
  public static final String REGION_ICELAND = "ISL";

  /**
   * {@value Region#REGION_INDONESIA}
   */
  public static final String REGION_INDONESIA = "IDN";

  /**
   * {@value Region#REGION_IRAN}
   */
  public static final String REGION_IRAN = "IRN";

  /**
   * {@value Region#REGION_IRAQ}
   */
  public static final String REGION_IRAQ = "IRQ";

  /**
   * {@value Region#REGION_IRELAND}
   */
  public static final String REGION_IRELAND = "IRL";

  /**
   * {@value Region#REGION_ISLE_OF_MAN}
   */
  public static final String REGION_ISLE_OF_MAN = "IMN";

  /**
   * {@value Region#REGION_ISRAEL}
   */
  public static final String REGION_ISRAEL = "ISR";

  /**
   * {@value Region#REGION_ITALY}
   */
  public static final String REGION_ITALY = "ITA";

  /**
   * {@value Region#REGION_JAMAICA}
   */
  public static final String REGION_JAMAICA = "JAM";

  /**
   * {@value Region#REGION_JAPAN}
   */
  public static final String REGION_JAPAN = "JPN";

  /**
   * {@value Region#REGION_JERSEY}
   */
  public static final String REGION_JERSEY = "JEY";

  /**
   * {@value Region#REGION_JORDAN}
   */
  public static final String REGION_JORDAN = "JOR";

  /**
   * {@value Region#REGION_KAZAKHSTAN}
   */
  public static final String REGION_KAZAKHSTAN = "KAZ";

  /**
   * {@value Region#REGION_KENYA}
   */
  public static final String REGION_KENYA = "KEN";

  /**
   * {@value Region#REGION_KOSOVO}
   */
  public static final String REGION_KOSOVO = "XKO";

  /**
   * {@value Region#REGION_KUWAIT}
   */
  public static final String REGION_KUWAIT = "KWT";

  /**
   * {@value Region#REGION_KYRGYZSTAN}
   */
  public static final String REGION_KYRGYZSTAN = "KGZ";

  /**
   * {@value Region#REGION_LAOS}
   */
  public static final String REGION_LAOS = "LAO";

  /**
   * {@value Region#REGION_LATVIA}
   */
  public static final String REGION_LATVIA = "LVA";

  /**
   * {@value Region#REGION_LEBANON}
   */
  public static final String REGION_LEBANON = "LBN";

  /**
   * {@value Region#REGION_LESOTHO}
   */
  public static final String REGION_LESOTHO = "LSO";

  /**
   * {@value Region#REGION_LIBERIA}
   */
  public static final String REGION_LIBERIA = "LBR";

  /**
   * {@value Region#REGION_LIBYA}
   */
  public static final String REGION_LIBYA = "LBY";

  /**
   * {@value Region#REGION_LIECHTENSTEIN}
   */
  public static final String REGION_LIECHTENSTEIN = "LIE";

  /**
   * {@value Region#REGION_LITHUANIA}
   */
  public static final String REGION_LITHUANIA = "LTU";

  /**
   * {@value Region#REGION_LUXEMBOURG}
   */
  public static final String REGION_LUXEMBOURG = "LUX";

  /**
   * {@value Region#REGION_MACAO}
   */
  public static final String REGION_MACAO = "MAC";

  /**
   * {@value Region#REGION_MACEDONIA}
   */
  public static final String REGION_MACEDONIA = "MKD";

  /**
   * {@value Region#REGION_MADAGASCAR}
   */
  public static final String REGION_MADAGASCAR = "MDG";

  /**
   * {@value Region#REGION_MALAWI}
   */
  public static final String REGION_MALAWI = "MWI";

  /**
   * {@value Region#REGION_MALAYSIA}
   */
  public static final String REGION_MALAYSIA = "MYS";

  /**
   * {@value Region#REGION_MALI}
   */
  public static final String REGION_MALI = "MLI";

  /**
   * {@value Region#REGION_MALTA}
   */
  public static final String REGION_MALTA = "MLT";

  /**
   * {@value Region#REGION_MARTINIQUE}
   */
  public static final String REGION_MARTINIQUE = "MTQ";

  /**
   * {@value Region#REGION_MAURITANIA}
   */
  public static final String REGION_MAURITANIA = "MRT";

  /**
   * {@value Region#REGION_MAURITIUS}
   */
  public static final String REGION_MAURITIUS = "MUS";

  /**
   * {@value Region#REGION_MAYOTTE}
   */
  public static final String REGION_MAYOTTE = "MYT";

  /**
   * {@value Region#REGION_MEXICO}
   */
  public static final String REGION_MEXICO = "MEX";

  /**
   * {@value Region#REGION_MOLDOVA}
   */
  public static final String REGION_MOLDOVA = "MDA";

  /**
   * {@value Region#REGION_MONACO}
   */
  public static final String REGION_MONACO = "MCO";

  /**
   * {@value Region#REGION_MONGOLIA}
   */
  public static final String REGION_MONGOLIA = "MNG";

  /**
   * {@value Region#REGION_MONTENEGRO}
   */
  public static final String REGION_MONTENEGRO = "MNE";

  /**
   * {@value Region#REGION_MONTSERRAT}
   */
  public static final String REGION_MONTSERRAT = "MSR";

  /**
   * {@value Region#REGION_MOROCCO}
   */
  public static final String REGION_MOROCCO = "MAR";

  /**
   * {@value Region#REGION_MOZAMBIQUE}
   */
  public static final String REGION_MOZAMBIQUE = "MOZ";

  /**
   * {@value Region#REGION_NAMIBIA}
   */
  public static final String REGION_NAMIBIA = "NAM";

  /**
   * {@value Region#REGION_NAURU}
   */
  public static final String REGION_NAURU = "NRU";

  /**
   * {@value Region#REGION_NETHERLANDS}
   */
  public static final String REGION_NETHERLANDS = "NLD";

  /**
   * {@value Region#REGION_NEW_CALEDONIA}
   */
  public static final String REGION_NEW_CALEDONIA = "NCL";

  /**
   * {@value Region#REGION_NEW_ZEALAND}
   */
  public static final String REGION_NEW_ZEALAND = "NZL";

  /**
   * {@value Region#REGION_NICARAGUA}
   */
  public static final String REGION_NICARAGUA = "NIC";

  /**
   * {@value Region#REGION_NIGER}
   */
  public static final String REGION_NIGER = "NER";

  /**
   * {@value Region#REGION_NIGERIA}
   */
  public static final String REGION_NIGERIA = "NGA";

  /**
   * {@value Region#REGION_NIUE}
   */
  public static final String REGION_NIUE = "NIU";

  /**
   * {@value Region#REGION_NORFOLK_ISLAND}
   */
  public static final String REGION_NORFOLK_ISLAND = "NFK";

  /**
   * {@value Region#REGION_NORTH_KOREA}
   */
  public static final String REGION_NORTH_KOREA = "PRK";

  /**
   * {@value Region#REGION_NORTHERN_CYPRUS}
   */
  public static final String REGION_NORTHERN_CYPRUS = "XNC";

  /**
   * {@value Region#REGION_NORTHERN_MARIANA_ISLANDS}
   */
  public static final String REGION_NORTHERN_MARIANA_ISLANDS = "MNP";

  /**
   * {@value Region#REGION_NORWAY}
   */
  public static final String REGION_NORWAY = "NOR";

  /**
   * {@value Region#REGION_OMAN}
   */
  public static final String REGION_OMAN = "OMN";

  /**
   * {@value Region#REGION_PALAU}
   */
  public static final String REGION_PALAU = "PLW";

  /**
   * {@value Region#REGION_PALESTINA}
   */
  public static final String REGION_PALESTINA = "PSE";

  /**
   * {@value Region#REGION_PANAMA}
   */
  public static final String REGION_PANAMA = "PAN";

  /**
   * {@value Region#REGION_PAPUA_NEW_GUINEA}
   */
  public static final String REGION_PAPUA_NEW_GUINEA = "PNG";

  /**
   * {@value Region#REGION_PARACEL_ISLANDS}
   */
  public static final String REGION_PARACEL_ISLANDS = "XPI";

  /**
   * {@value Region#REGION_PARAGUAY}
   */
  public static final String REGION_PARAGUAY = "PRY";

  /**
   * {@value Region#REGION_PERU}
   */
  public static final String REGION_PERU = "PER";

  /**
   * {@value Region#REGION_PHILIPPINES}
   */
  public static final String REGION_PHILIPPINES = "PHL";

  /**
   * {@value Region#REGION_POLAND}
   */
  public static final String REGION_POLAND = "POL";

  /**
   * {@value Region#REGION_PORTUGAL}
   */
  public static final String REGION_PORTUGAL = "PRT";

  /**
   * {@value Region#REGION_PUERTO_RICO}
   */
  public static final String REGION_PUERTO_RICO = "PRI";

  /**
   * {@value Region#REGION_QATAR}
   */
  public static final String REGION_QATAR = "QAT";

  /**
   * {@value Region#REGION_REPUBLIC_OF_CONGO}
   */
  public static final String REGION_REPUBLIC_OF_CONGO = "COG";

  /**
   * {@value Region#REGION_REUNION}
   */
  public static final String REGION_REUNION = "REU";

  /**
   * {@value Region#REGION_ROMANIA}
   */
  public static final String REGION_ROMANIA = "ROU";

  /**
   * {@value Region#REGION_RUSSIA}
   */
  public static final String REGION_RUSSIA = "RUS";

  /**
   * {@value Region#REGION_RWANDA}
   */
  public static final String REGION_RWANDA = "RWA";

  /**
   * {@value Region#REGION_SAINT_BARTHELEMY}
   */
  public static final String REGION_SAINT_BARTHELEMY = "BLM";

  /**
   * {@value Region#REGION_SAINT_HELENA}
   */
  public static final String REGION_SAINT_HELENA = "SHN";

  /**
   * {@value Region#REGION_SAINT_KITTS_AND_NEVIS}
   */
  public static final String REGION_SAINT_KITTS_AND_NEVIS = "KNA";

  /**
   * {@value Region#REGION_SAINT_LUCIA}
   */
  public static final String REGION_SAINT_LUCIA = "LCA";

  /**
   * {@value Region#REGION_SAINT_MARTIN}
   */
  public static final String REGION_SAINT_MARTIN = "MAF";

  /**
   * {@value Region#REGION_SAINT_PIERRE_AND_MIQUELON}
   */
  public static final String REGION_SAINT_PIERRE_AND_MIQUELON = "SPM";

  /**
   * {@value Region#REGION_SAINT_VINCENT_AND_THE_GRENADINES}
   */
  public static final String REGION_SAINT_VINCENT_AND_THE_GRENADINES = "VCT";

  /**
   * {@value Region#REGION_SALVADOR}
   */
  public static final String REGION_SALVADOR = "SLV";

  /**
   * {@value Region#REGION_SAMOA}
   */
  public static final String REGION_SAMOA = "WSM";

  /**
   * {@value Region#REGION_SAN_MARINO}
   */
  public static final String REGION_SAN_MARINO = "SMR";

  /**
   * {@value Region#REGION_SAO_TOME_AND_PRINCIPE}
   */
  public static final String REGION_SAO_TOME_AND_PRINCIPE = "STP";

  /**
   * {@value Region#REGION_SAUDI_ARABIA}
   */
  public static final String REGION_SAUDI_ARABIA = "SAU";

  /**
   * {@value Region#REGION_SENEGAL}
   */
  public static final String REGION_SENEGAL = "SEN";

  /**
   * {@value Region#REGION_SERBIA}
   */
  public static final String REGION_SERBIA = "SRB";

  /**
   * {@value Region#REGION_SEYCHELLES}
   */
  public static final String REGION_SEYCHELLES = "SYC";

  /**
   * {@value Region#REGION_SIERRA_LEONE}
   */
  public static final String REGION_SIERRA_LEONE = "SLE";

  /**
   * {@value Region#REGION_SINGAPORE}
   */
  public static final String REGION_SINGAPORE = "SGP";

  /**
   * {@value Region#REGION_SINT_MAARTEN}
   */
  public static final String REGION_SINT_MAARTEN = "SXM";

  /**
   * {@value Region#REGION_SLOVAKIA}
   */
  public static final String REGION_SLOVAKIA = "SVK";

  /**
   * {@value Region#REGION_SLOVENIA}
   */
  public static final String REGION_SLOVENIA = "SVN";

  /**
   * {@value Region#REGION_SOMALIA}
   */
  public static final String REGION_SOMALIA = "SOM";

  /**
   * {@value Region#REGION_SOUTH_AFRICA}
   */
  public static final String REGION_SOUTH_AFRICA = "ZAF";

  /**
   * {@value Region#REGION_SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS}
   */
  public static final String REGION_SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS = "SGS";

  /**
   * {@value Region#REGION_SOUTH_KOREA}
   */
  public static final String REGION_SOUTH_KOREA = "KOR";

  /**
   * {@value Region#REGION_SOUTH_SUDAN}
   */
  public static final String REGION_SOUTH_SUDAN = "SSD";

  /**
   * {@value Region#REGION_SPAIN}
   */
  public static final String REGION_SPAIN = "ESP";

  /**
   * {@value Region#REGION_SPRATLY_ISLANDS}
   */
  public static final String REGION_SPRATLY_ISLANDS = "XSP";

  /**
   * {@value Region#REGION_SUDAN}
   */
  public static final String REGION_SUDAN = "SDN";

  /**
   * {@value Region#REGION_SURINAME}
   */
  public static final String REGION_SURINAME = "SUR";

  /**
   * {@value Region#REGION_SWAZILAND}
   */
  public static final String REGION_SWAZILAND = "SWZ";

  /**
   * {@value Region#REGION_SWEDEN}
   */
  public static final String REGION_SWEDEN = "SWE";

  /**
   * {@value Region#REGION_SWITZERLAND}
   */
  public static final String REGION_SWITZERLAND = "CHE";

  /**
   * {@value Region#REGION_SYRIA}
   */
  public static final String REGION_SYRIA = "SYR";

  /**
   * {@value Region#REGION_TAIWAN}
   */
  public static final String REGION_TAIWAN = "TWN";

  /**
   * {@value Region#REGION_TAJIKISTAN}
   */
  public static final String REGION_TAJIKISTAN = "TJK";

  /**
   * {@value Region#REGION_TANZANIA}
   */
  public static final String REGION_TANZANIA = "TZA";

  /**
   * {@value Region#REGION_THAILAND}
   */
  public static final String REGION_THAILAND = "THA";

  /**
   * {@value Region#REGION_TIMOR_LESTE}
   */
  public static final String REGION_TIMOR_LESTE = "TLS";

  /**
   * {@value Region#REGION_TOGO}
   */
  public static final String REGION_TOGO = "TGO";

  /**
   * {@value Region#REGION_TOKELAU}
   */
  public static final String REGION_TOKELAU = "TKL";

  /**
   * {@value Region#REGION_TONGA}
   */
  public static final String REGION_TONGA = "TON";

  /**
   * {@value Region#REGION_TRINIDAD_AND_TOBAGO}
   */
  public static final String REGION_TRINIDAD_AND_TOBAGO = "TTO";

  /**
   * {@value Region#REGION_TUNISIA}
   */
  public static final String REGION_TUNISIA = "TUN";

  /**
   * {@value Region#REGION_TURKEY}
   */
  public static final String REGION_TURKEY = "TUR";

  /**
   * {@value Region#REGION_TURKMENISTAN}
   */
  public static final String REGION_TURKMENISTAN = "TKM";

  /**
   * {@value Region#REGION_TURKS_AND_CAICOS_ISLANDS}
   */
  public static final String REGION_TURKS_AND_CAICOS_ISLANDS = "TCA";

  /**
   * {@value Region#REGION_TUVALU}
   */
  public static final String REGION_TUVALU = "TUV";

  /**
   * {@value Region#REGION_UGANDA}
   */
  public static final String REGION_UGANDA = "UGA";

  /**
   * {@value Region#REGION_UKRAINE}
   */
  public static final String REGION_UKRAINE = "UKR";

  /**
   * {@value Region#REGION_UNITED_ARAB_EMIRATES}
   */
  public static final String REGION_UNITED_ARAB_EMIRATES = "ARE";

  /**
   * {@value Region#REGION_UNITED_KINGDOM}
   */
  public static final String REGION_UNITED_KINGDOM = "GBR";

  /**
   * {@value Region#REGION_UNITED_STATES}
   */
  public static final String REGION_UNITED_STATES = "USA";

  /**
   * {@value Region#REGION_URUGUAY}
   */
  public static final String REGION_URUGUAY = "URY";

  /**
   * {@value Region#REGION_UZBEKISTAN}
   */
  public static final String REGION_UZBEKISTAN = "UZB";

  /**
   * {@value Region#REGION_VATICAN_CITY}
   */
  public static final String REGION_VATICAN_CITY = "VAT";

  /**
   * {@value Region#REGION_VENEZUELA}
   */
  public static final String REGION_VENEZUELA = "VEN";

  /**
   * {@value Region#REGION_VIETNAM}
   */
  public static final String REGION_VIETNAM = "VNM";

  /**
   * {@value Region#REGION_VIRGIN_ISLANDS_US}
   */
  public static final String REGION_VIRGIN_ISLANDS_US = "VIR";

  /**
   * {@value Region#REGION_WALLIS_AND_FUTUNA}
   */
  public static final String REGION_WALLIS_AND_FUTUNA = "WLF";

  /**
   * {@value Region#REGION_WESTERN_SAHARA}
   */
  public static final String REGION_WESTERN_SAHARA = "ESH";

  /**
   * {@value Region#REGION_YEMEN}
   */
  public static final String REGION_YEMEN = "YEM";

  /**
   * {@value Region#REGION_ZAMBIA}
   */
  public static final String REGION_ZAMBIA = "ZMB";

  /**
   * {@value Region#REGION_ZIMBABWE}
   */
  public static final String REGION_ZIMBABWE = "ZWE";
}
