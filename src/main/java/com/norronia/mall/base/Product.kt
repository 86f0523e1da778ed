package com.norronia.mall.base

/**
 * Read-only product detail record. Every property is a val, so changes go through copy(). As a
 * data class, equals and hashCode compare all properties, including the nested lists and maps, so
 * two products differ if any review or option entry differs. Only properties typed with ? may be
 * null, and the rest must be given non-null values when the object is built. Most yes/no flags are
 * Strings, as with bandplus_join_yn holding Y or N, but BP_PHOTO_YN and originYn are Int, so check
 * each flag's type before comparing it.
 */
data class Product(
        val possYN: String, //구매여부
        val PRODUCT_IMAGES: List<String>, //이미지파일
        val OUTLET_YN: String?,
        val BEST_YN: String,
        val PB_GIFT_YN: String,
        val REVIEW_SCORE_SUM: Double, //리뷰 평균
        val REVIEW_CNT: Int, //리뷰 갯수
        val WISH_YN: String,
        val PB_SELLING_POINT: String,
        val PB_NM: String, //이름
        val BEFORE_PRICE: Int,
        val DISCOUNT_PER: Int, //퍼센트 할인율
        val AFTER_PRICE: Int, //상품가격
        val PRICE_NAME: String,
        val PR_WEIGHT: Int,
        val EMPLOYEE_POINT: Int,
        val PB_BI_ORDER_DT: String,
        val PB_PACKAGE_GBN_NM: String, //구성명
        val PB_PACKAGE_GBN_CD: String, //구성코드
        val DELIVERY_NM: String,
        val PB_DELI_SURE_YN: String,
        val DELIVERY_STD_PRICE: String,
        val PB_DELI_CHARGE: String, //배송비 (원)
        val SOLD_OUT_YN: String, //품절여부
        val reviewList: List<ReviewList>, //리뷰 정보
        val delInfoMap: Map<String, String>,
        val hopeDeliMap: Map<String, String>,
        val cardBenefigInfo: List<CardBenefigInfo>,
        val freeMonth: List<FreeMonth>,
        val is_coupon: String,
        val ifPrice: Int?,
        val bandPrice: Int?,
        val PB_VENDOR_SEQ: String,
        val PB_BRAND_CD: String,
        val PB_BRAND_NM: String,
        val MPB_PR_CNT01: String?,
        val MPB_PR_CNT02: String?,
        val MPB_PR_CNT03: String?,
        val MPB_AMT01: String?,
        val MPB_AMT02: String?,
        val MPB_AMT03: String?,
        val MPB_SEQ: String,
        val MULTI_PRICE: Int?,
        val BP_PHOTO_YN: Int, //사진등록 가능상품
        val PR_POINT: Int, //상품적립금
        val BASIC_POINT: Int,
        val priceYn: String,
        val directDcPriceDiscount: Int,
        val originYn: Int, //원산지코드
        val NEW_CUST: Int, //신규고객
        val optionList: List<OptionList>, //옵션 정보
        val requiredOptionPrList: List<OptionPrList>, //필수 옵션 상품 목록
        val additionalOptionPrList: List<OptionPrList>, //추가 옵션 상품 목록
        val leftThisCnt: Int, //남은 재고 수량
        val maxThisCnt: Int,
        val PB_COM_CD: String,
        val PP_POSSIBLE_YN: String,
        val giftList: List<GiftList>,
        val brandStore: List<BrandStore>?,

        val bandPointN: String, //BAND포인트 쌓기 N
        val bandPointY: String, //BAND포인트 쌓기 Y

        val SESSION_CM_GRD_CD_TXT: String,
        val QnApaging: Map<String, String>,
        val personalDiscount: Int,
        val ORIGIN_PRICE: Int,
        val SESSION_CM_GOLD_YN: String, //골드 여부
        val PB_BI_ORDER_YN: String, //예약 상품 여부
        val recommendProduct: List<RecommendProduct>,
        val CATEGORY1: String?, //브레드크럼브 카테고리 1
        val CATEGORY3: String?, //브레드크럼브 카테고리 3

        val bandplus_join_yn : String?, //BAND+ 가입가능 여부 Y:가입가능 N:가입불가
        val bandplus_join_url : String?, //BAND+ 가입URL
        val bandplus_event_url : String?, //BAND+ 적립업데이트 중 페이지 URL
        val bandplus_flag_yn : String?, //BANDPLUS+ 상품 여부 Y:플러스 상품 N: 일반 상품
        val BANDPLUS_OUT_YN : String?,
        val NEW_YN : String?,
        val BANDPLUS_POINT_RATE : String?,
)
